/*
 * Stand-in for the agent kernel's PlanFSM: a plan's reasoning method as a state machine; runs its
 * states under 10.
 */
package aos.jack.jak.plan;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.core.Jak;
import aos.jack.jak.fsm.FSM;

public abstract class PlanFSM extends FSM
{
    /** The state to run (negative while a pushed subtask runs) and the last one run from 10 up. */
    public int __state, __curstate;
    /** Where to go on when the pushed subtask passes or fails. */
    public int __subtask_pass, __subtask_fail;
    /** Thrown at the next run; caught and held while a handler state runs. */
    public Throwable __tothrow, __pending;
    public boolean __trace;

    public static final Throwable planfailed = new Error("plan failed");

    /** States under 10: 0 enters, 1 passes, 4 fails, negative takes the ended subtask's result. */
    public int stdrun(Plan plan, int fromkid)
    {
        if (__state == 0)
        {
            enter();
            __state = 10;
            return GO_ON;
        }
        if (__state < 0)
        {
            __state = (fromkid == PASSED) ? __subtask_pass : __subtask_fail;
            return GO_ON;
        }
        if (__state == 1)
            return PASSED;
        if (__state == 4)
            return FAILED;
        Jak.error(methodName() + ": illegal state " + __state);
        return GO_ON;
    }

    /** Sends t to the handler of the first map covering the current state, else fails with t. */
    public void handleException(Throwable t, ExMap[] maps)
    {
        for (int i = 0; maps != null && i < maps.length; i++)
        {
            ExMap m = maps[i];
            if (m.from <= __curstate && __curstate <= m.to && (m.type == null || m.type.isInstance(t)))
            {
                __state = m.handler;
                __pending = t;
                __tothrow = null;
                return;
            }
        }
        failure = t;
        __tothrow = null;
        __state = 4;
    }

    public Agent getAgent()
    {
        return agent;
    }

    public abstract Plan getPlan();

    public abstract String methodName();

    /** Where the method is, for a debugger. */
    public abstract String stateInfo();

    /** Called once, when the method starts. */
    public void enter()
    {
    }
}
