package example;

/**
 * A plain class for the example scenario; the loader makes it by reflection.
 */
public class Beacon {

	public String label;
	public float power;
}
