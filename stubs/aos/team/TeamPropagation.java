/*
 * Stand-in for the agent kernel's TeamPropagation: the posting that carries a change to one peer.
 */
package aos.team;

import aos.jack.jak.event.Event;

public class TeamPropagation extends Event
{
    public String peer;
    public Object targetInfo;
    public ChangePropagation change;

    /** A new posting for the peer. */
    public TeamPropagation start(String peer, Object targetInfo, ChangePropagation change)
    {
        TeamPropagation t = new TeamPropagation();
        t.peer = peer;
        t.targetInfo = targetInfo;
        t.change = change;
        return t;
    }
}
