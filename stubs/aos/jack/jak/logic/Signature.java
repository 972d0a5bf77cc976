/*
 * Stand-in for the agent kernel's Signature: an event's logical signature (none here).
 */
package aos.jack.jak.logic;

public class Signature
{
}
