package example;

import aos.jack.jak.agent.Agent;

/**
 * An agent type for the example scenario; the loader sets its fields from the scenario.
 */
public class Rover extends Agent {

	public int speed;
	public double x;
	public boolean active;

	public Rover(String name) {
		super(name);
	}
}
