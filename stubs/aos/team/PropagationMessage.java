/*
 * Stand-in for the agent kernel's PropagationMessage: a belief change from a source, to synthesise
 * at the targets.
 */
package aos.team;

import aos.jack.jak.event.Event;

public class PropagationMessage extends Event
{
    public String from, source;
    public boolean wasAssert, truthValue;
    public Object newTuple, keyDiscard, negateDiscard;
    public boolean corrected;

    /** oimCpdIC: corrects the message's belief state before it is propagated (here: marks it). */
    public void oimCpdIC()
    {
        corrected = true;
    }
}
