/*
 * Stand-in for the agent kernel's Agent: an agent has a name.
 */
package aos.jack.jak.agent;

public class Agent {

    protected String name;

    public Agent(String name)
    {
        this.name = name;
    }

    public String name()
    {
        return name;
    }
}
