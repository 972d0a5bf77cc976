package aos.swing.util;

/**
 * Does some work on a thread of its own: start() runs construct() on a new thread, then
 * finished() on that same thread once construct() has returned.
 */
public abstract class SwingWorker {

	/**
	 * The work itself.
	 */
	public abstract Object construct();

	/**
	 * Called after construct() has returned.
	 */
	public void finished() {
	}

	public void start() {
		new Thread() {
			public void run() {
				construct();
				finished();
			}
		}.start();
	}
}
