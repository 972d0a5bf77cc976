/*
 * Stand-in for the agent kernel's PlanInstanceInfo: what a plan instance is run with, here its
 * priority.
 */
package aos.jack.jak.plan;

public class PlanInstanceInfo
{
    /** The default info for each priority: def[i] has priority i. */
    public static PlanInstanceInfo[] def = {
        new PlanInstanceInfo(0), new PlanInstanceInfo(1), new PlanInstanceInfo(2),
        new PlanInstanceInfo(3), new PlanInstanceInfo(4),
    };

    public final int priority;

    public PlanInstanceInfo(int priority)
    {
        this.priority = priority;
    }
}
