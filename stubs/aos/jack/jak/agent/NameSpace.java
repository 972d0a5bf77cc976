/*
 * Stand-in for the agent kernel's NameSpace: an agent's event prototypes, plan prototypes and named
 * data.
 */
package aos.jack.jak.agent;

import aos.jack.jak.event.Event;
import aos.jack.jak.plan.Plan;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class NameSpace
{
    Agent agent;
    public boolean enabled = true;
    Vector events = new Vector();
    Vector plans = new Vector();
    Hashtable data = new Hashtable();

    public NameSpace(Agent agent)
    {
        this.agent = agent;
    }

    public void addEvent(Event e)
    {
        events.addElement(e);
    }

    public void addNamedData(String name, Object o)
    {
        data.put(name, o);
    }

    public Object getNamedData(String name)
    {
        return data.get(name);
    }

    /** Binds p here; keeps it only when its init_sentinel accepts. */
    public boolean addPlan(Plan p)
    {
        p.__agent = agent;
        p.__ns = this;
        if (!p.init_sentinel(this))
            return false;
        plans.addElement(p);
        return true;
    }

    public Event findEvent(String className)
    {
        for (Enumeration en = events.elements(); en.hasMoreElements(); )
        {
            Event e = (Event) en.nextElement();
            if (e.getClass().getName().equals(className))
                return e;
        }
        return null;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    /** The agent, when it is an instance of c, else null. */
    public Object getIF(Class c)
    {
        return c.isInstance(agent) ? agent : null;
    }
}
