/*
 * Stand-in for the agent kernel's ExMap: sends a throw in states from..to to a handler state.
 */
package aos.jack.jak.plan;

public class ExMap
{
    public final int from, to, handler;
    /** The exception class handled; null for any. */
    public final Class type;

    public ExMap(int from, int to, int handler, Class type)
    {
        this.from = from;
        this.to = to;
        this.handler = handler;
        this.type = type;
    }
}
