/*
 * Stand-in for the agent kernel's ChangePropagation: a belief change to pass on to the connected
 * peers.
 */
package aos.team;

import aos.jack.jak.event.Event;

import java.util.Vector;

public class ChangePropagation extends Event
{
    /** The Role.Connections to propagate to. */
    public Vector targets = new Vector();
}
