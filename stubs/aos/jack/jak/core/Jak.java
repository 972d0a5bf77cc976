/*
 * Stand-in for the agent kernel's Jak: the kernel's debug flags and its fatal error.
 */
package aos.jack.jak.core;

public class Jak
{
    /** Debug flag bits; 0x80 makes the plans log each state they run. */
    public static int debugging;

    /** An illegal state: throws, so that the method running it fails. */
    public static void error(String message)
    {
        throw new Error(message);
    }
}
