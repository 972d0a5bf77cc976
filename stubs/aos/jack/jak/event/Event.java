/*
 * Stand-in for the agent kernel's Event: the base of events posted to an agent.
 */
package aos.jack.jak.event;

import aos.jack.jak.logic.Signature;

public class Event
{
    /** Events here have no signatures: always null. */
    public Signature getSignature(int i)
    {
        return null;
    }
}
