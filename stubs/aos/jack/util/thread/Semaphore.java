/*
 * Stand-in for the agent kernel's Semaphore: one holder at a time, taken by a plan's wait and freed
 * by signal.
 */
package aos.jack.util.thread;

import aos.jack.jak.cursor.Cursor;

public class Semaphore
{
    boolean taken;

    /** A cursor that takes the semaphore when it is free, and then keeps holding. */
    public Cursor planWait()
    {
        return new Cursor()
        {
            boolean mine;

            public boolean holds()
            {
                if (!mine && !taken)
                    mine = taken = true;
                return mine;
            }
        };
    }

    public void signal()
    {
        taken = false;
    }
}
