/*
 * Stand-in for the agent kernel's WaitForFSM: waits until a cursor of its generator holds.
 */
package aos.jack.jak.fsm;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.core.Generator;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.task.Task;

public class WaitForFSM extends FSM
{
    Generator gen;
    int cursorIndex;
    Cursor cursor;

    public WaitForFSM(Agent agent, Task task, Generator gen, int cursorIndex)
    {
        this.agent = agent;
        this.__task = task;
        this.gen = gen;
        this.cursorIndex = cursorIndex;
    }

    /** Makes the cursor once; an exception fails this FSM with it (see Task.step). */
    public int run(int fromkid) throws Throwable
    {
        if (cursor == null)
            cursor = gen.genCursor(cursorIndex);
        return cursor.holds() ? PASSED : WAITING;
    }
}
