/*
 * Stand-in for the agent kernel's Team: an agent with a state and belief connections from sources
 * to targets.
 */
package aos.team;

import aos.jack.jak.agent.Agent;

import java.util.Hashtable;
import java.util.Vector;

public class Team extends Agent
{
    public static class State
    {
        public int number;
    }

    /** The belief connections: the synthesis targets of each source. */
    public static class BC
    {
        Hashtable targets = new Hashtable();

        public void connect(String source, SynthInterface target)
        {
            Vector v = (Vector) targets.get(source);
            if (v == null)
                targets.put(source, v = new Vector());
            v.addElement(target);
        }

        /** The targets of source (whoever it is from), or null if none. */
        public SynthInterface[] connections(String from, String source)
        {
            Vector v = (Vector) targets.get(source);
            if (v == null)
                return null;
            SynthInterface[] a = new SynthInterface[v.size()];
            v.copyInto(a);
            return a;
        }
    }

    public State state = new State();
    BC bc = new BC();

    public Team(String name)
    {
        super(name);
    }

    public BC getBC()
    {
        return bc;
    }
}
