/*
 * Stand-in for the agent kernel's Plan: a plan prototype in a namespace, and the copy made for each
 * event it handles.
 */
package aos.jack.jak.plan;

import aos.jack.jak.agent.Agent;
import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.fsm.FSM;
import aos.jack.jak.task.Task;

import java.util.Vector;

public abstract class Plan
{
    public Agent __agent;
    public NameSpace __ns;
    public Task __planTask;
    public Object __logic;

    /** Binds the prototype to its namespace; false disables the plan. */
    public abstract boolean init_sentinel(NameSpace ns);

    public abstract boolean __relevant(Event e);

    /** The copy of this prototype that handles e in task t. */
    public abstract Plan createPlan(Event e, Task t);

    public abstract PlanFSM body();

    /** The class name of the event handled. */
    public abstract String handledEvent();

    public abstract Cursor context();

    public void warning(String message)
    {
        System.err.println("warning: " + getClass().getName() + ": " + message);
    }

    /** The named data if it is of the named class, else null; flags are unused. */
    public Object lookupNamedObject(String name, String type, int flags)
    {
        Object o = __ns.getNamedData(name);
        try
        {
            return Class.forName(type).isInstance(o) ? o : null;
        }
        catch (ClassNotFoundException e)
        {
            return null;
        }
    }

    /** The inherited methods then mine, without duplicates. */
    public String[] mergeReasoningMethods(String[] mine, String[] inherited)
    {
        Vector v = new Vector();
        for (int i = 0; i < inherited.length + mine.length; i++)
        {
            String m = (i < inherited.length) ? inherited[i] : mine[i - inherited.length];
            if (!v.contains(m))
                v.addElement(m);
        }
        String[] all = new String[v.size()];
        v.copyInto(all);
        return all;
    }

    public String[] reasoningMethods()
    {
        return new String[0];
    }

    public FSM pass()
    {
        return ends(FSM.PASSED);
    }

    public FSM fail()
    {
        return ends(FSM.FAILED);
    }

    static FSM ends(final int result)
    {
        return new FSM()
        {
            public int run(int fromkid)
            {
                return result;
            }
        };
    }
}
