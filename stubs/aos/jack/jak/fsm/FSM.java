/*
 * Stand-in for the agent kernel's FSM: a step of a task, run until it passes, fails, yields, pushes
 * or waits.
 */
package aos.jack.jak.fsm;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.task.Task;

public abstract class FSM
{
    /** Results of run. */
    public static final int PASSED = 1, FAILED = 4, GO_ON = 5, PUSHED = 6, WAITING = 7;

    public Task __task;
    public Agent agent;
    /** Why it failed, when by an exception. */
    public Throwable failure;

    /** Runs on; fromkid is the result of the child that just ended, else 0. */
    public abstract int run(int fromkid) throws Throwable;
}
