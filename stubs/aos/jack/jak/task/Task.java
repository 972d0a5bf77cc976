/*
 * Stand-in for the agent kernel's Task: a stack of FSMs run one step at a time, until it passes or
 * fails.
 */
package aos.jack.jak.task;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.plan.PlanFSM;

import java.util.Vector;

public class Task
{
    public Agent agent;
    /** Steps left before the agent changes focus; 0 for no budget. */
    public int nsteps;
    /** The task's logical bindings (none here). */
    public Object logic;
    /** The FSMs, the running one last. */
    public Vector stack = new Vector();
    public boolean ended, passed;
    /** Why it failed, when by an exception. */
    public Throwable failure;
    int fromkid;

    public Task(Agent agent)
    {
        this.agent = agent;
    }

    public void push(FSM f)
    {
        if (f.__task == null)
            f.__task = this;
        if (f.agent == null)
            f.agent = agent;
        stack.addElement(f);
    }

    /** Runs the top FSM once; false when it only waited. */
    public boolean step()
    {
        FSM f = (FSM) stack.lastElement();
        int r;
        try
        {
            r = f.run(fromkid);
        }
        catch (Throwable t)
        {
            f.failure = t;
            r = FSM.FAILED;
        }
        fromkid = 0;
        if (r == FSM.WAITING)
            return false;
        if (r == FSM.PASSED || r == FSM.FAILED)
        {
            stack.removeElementAt(stack.size() - 1);
            Throwable t = (r == FSM.FAILED) ? f.failure : null;
            if (stack.isEmpty())
            {
                ended = true;
                passed = (r == FSM.PASSED);
                failure = t;
            }
            else
            {
                fromkid = r;
                if (t != null && stack.lastElement() instanceof PlanFSM)
                    ((PlanFSM) stack.lastElement()).__tothrow = t;
            }
        }
        return true;
    }
}
