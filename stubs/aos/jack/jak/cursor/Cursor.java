/*
 * Stand-in for the agent kernel's Cursor: a condition that is tested again each time.
 */
package aos.jack.jak.cursor;

public abstract class Cursor
{
    public static Cursor trueCursor = new Cursor()
    {
        public boolean holds()
        {
            return true;
        }
    };

    public static Cursor falseCursor = new Cursor()
    {
        public boolean holds()
        {
            return false;
        }
    };

    public abstract boolean holds() throws Exception;
}
