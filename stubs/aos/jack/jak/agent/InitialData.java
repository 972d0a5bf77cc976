/*
 * Stand-in for the agent kernel's InitialData: what an agent is given when it is created.
 */
package aos.jack.jak.agent;

public interface InitialData {
}
