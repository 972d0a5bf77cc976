/*
 * Stand-in for the agent kernel's SynthInterface: a synthesis target that keeps its tuples.
 */
package aos.team;

import aos.jack.jak.fsm.FSM;

import java.util.Vector;

public class SynthInterface
{
    public Vector content = new Vector();

    /** An FSM that applies the tuple to the content and passes. */
    public FSM synthesis(String from, boolean wasAssert, final boolean truthValue, final Object newTuple,
        final Object keyDiscard, final Object negateDiscard)
    {
        return new FSM()
        {
            public int run(int fromkid)
            {
                if (keyDiscard != null)
                    content.removeElement(keyDiscard);
                if (negateDiscard != null)
                    content.removeElement(negateDiscard);
                if (truthValue)
                    content.addElement(newTuple);
                else
                    content.removeElement(newTuple);
                return PASSED;
            }
        };
    }
}
