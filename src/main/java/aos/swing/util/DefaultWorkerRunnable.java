package aos.swing.util;

/**
 * A Runnable designed for use with the DefaultWorkerDialog.
 * 
 * @see aos.swing.util.DefaultWorkerDialog
 */
public abstract class DefaultWorkerRunnable implements Runnable {

	/**
	 * The dialog associated with this runnable; set by the dialog that runs
	 * this runnable.
	 */
	public DefaultWorkerDialog dialog;

	/** Creates a default runnable. */
	public DefaultWorkerRunnable() {
	}

	/** Set my dialog. */
	void setDialog(DefaultWorkerDialog dialog) {
		// DefaultWorkerDialog.run sets this before queuing the worker, so run() can call
		// dialog.update.
		this.dialog = dialog;
	}

	/** Called in the event thread after the runnable has finished. */
	public void finished() {
	}
}
