/*
 * Stand-in for the agent kernel's Agent: an agent has a name, a namespace of plans, and runs a task
 * for each event that a plan handles. The agents made are listed.
 */
package aos.jack.jak.agent;

import aos.jack.jak.event.Event;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.task.Task;

import java.util.Enumeration;
import java.util.Vector;

public class Agent {

    /** The agents made, in order. */
    public static Vector agents = new Vector();
    protected String name;
    /** Set to make the running FSM yield at its next step. */
    public boolean changing_focus;
    public NameSpace ns = new NameSpace(this);
    /** Every event posted, handled or not. */
    public Vector posted = new Vector();
    /** The names of the methods traced. */
    public Vector traced = new Vector();
    /** The tasks started, ended ones included. */
    public Vector tasks = new Vector();

    public Agent(String name)
    {
        this.name = name;
        agents.addElement(this);
    }

    public String name()
    {
        return name;
    }

    public void changeFocus()
    {
        changing_focus = true;
    }

    public boolean trace(String method)
    {
        return traced.contains(method);
    }

    /** Records e and starts the first applicable plan's body on a new task; null if none handles e. */
    public Task postEvent(Event e)
    {
        posted.addElement(e);
        for (Enumeration en = ns.plans.elements(); en.hasMoreElements(); )
        {
            Plan p = (Plan) en.nextElement();
            if (p.handledEvent().equals(e.getClass().getName()) && p.__relevant(e) && holds(p))
            {
                Task t = new Task(this);
                t.push(p.createPlan(e, t).body());
                tasks.addElement(t);
                return t;
            }
        }
        return null;
    }

    static boolean holds(Plan p)
    {
        try
        {
            return p.context().holds();
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /** Steps each task in turn, one step a round, until a round where none moved. */
    public void run()
    {
        for (boolean moved = true; moved; )
        {
            moved = false;
            for (Enumeration en = ((Vector) tasks.clone()).elements(); en.hasMoreElements(); )
            {
                Task t = (Task) en.nextElement();
                if (!t.ended && t.step())
                    moved = true;
                changing_focus = false;
            }
        }
    }
}
