package aos.jack.sim.run;

/**
 * An object of a scenario that registers what it describes with the loader.
 */
public interface Initialise {

	public void initialise(Loader loader);
}
