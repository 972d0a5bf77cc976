package aos.swing.util;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/**
 * Runs a runnable in a separate thread once its dialog is visible, then
 * closes the dialog when it finishes.
 */
class DialogWorker extends SwingWorker {

	private final DefaultWorkerRunnable runnable;
    
    private final DefaultWorkerDialog owner;
    
	DialogWorker(DefaultWorkerDialog owner, DefaultWorkerRunnable runnable) {
		this.owner = owner;
		this.runnable = runnable;
	}

	/**
	 * The runnable starts at least 600 ms after this begins: visibility is polled every 300 ms,
	 * followed by one more 300 ms pause. Interrupts are ignored.
	 */
	public Object construct() {

		// Must wait for dialog to appear before doing work
		do {
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
			}
		} while (!(owner.dialog.isVisible()));

		// wait a little more before running
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}

		owner.runRunnable(runnable);
		return null;
	}

	/**
	 * The dialog is closed before runnable.finished() is called.
	 */
	public void finished() {
		SwingUtilities.invokeLater(new Runnable() {

			public void run() {
				// finish the dialog itself
				if (owner.desktop == null) {
					owner.dialog.setVisible(false);
					((JDialog)owner.dialog).dispose();
				} else {
					((ModalInternalFrame)owner.dialog).stopShowing();
				}
				runnable.finished();
			}
		});
		// Queued after the close above, so the internal frame stops showing before it is removed.
		if (owner.desktop != null) {
			// Now, let's remove the dialog from the desktop
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					((ModalInternalFrame)owner.dialog).removeAndDispose();
				}
			});
		}
	}
}
