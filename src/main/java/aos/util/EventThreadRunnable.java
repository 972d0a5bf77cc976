package aos.util;

/**
 * Runs code later on a GUI's event thread, for callers that must not depend on the GUI toolkit.
 */
public interface EventThreadRunnable {

	public void runLater(Runnable runnable);
}
