package aos.swing.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.Box;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * A progress dialog for a {@link DefaultWorkerRunnable}.
 */
public class DefaultWorkerDialog {

	public static final int
		WINDOW_WIDTH = 430,
		WINDOW_HEIGHT = 150;

	protected JFrame frame = null;

	protected JDesktopPane desktop = null;

	/**
	 * The dialog window, a JDialog or a ModalInternalFrame.
	 */
	protected Container dialog = null;

	protected JProgressBar progressBar = null;

	/** The message that the user explicitly supplied in the constructor */
	protected String message = null;

	protected JLabel messageLabel = null;

	/** A label occasionally updated by the user via the update() method */
	protected JLabel detailLabel = null;

	protected SwingWorker worker = null;

	public static Font labelFont = new Font("SansSerif", Font.BOLD, 12);
    
    /* Keeps track of the previous message text, so the message label is
     * only set when the message has changed.
     */
    private String lastMessage = null;

	/**
	 * Constructs a dialog for the given runnable. The runnable is detached and
	 * spawned in another thread.
	 * 
	 * @param parent the desktop, frame, or any Component really, used to find
	 *            the owner of the dialog
	 * @param title the title of the dialog
	 * @param message the text in the dialog
	 * @param runnable a {@link DefaultWorkerRunnable}
	 */
	public DefaultWorkerDialog(Container parent, String title, String message, DefaultWorkerRunnable runnable) {
		// A max of 0 means the dialog has no progress bar.
		this(parent, title, message, runnable, 0);
	}

	/**
	 * Constructs a dialog for the given runnable. The runnable is detached and
	 * spawned in another thread. The dialog displays a progress bar from the
	 * range [0, progressMax].
	 * 
	 * @param parent the desktop, frame, or any Component really, used to find
	 *            the owner of the dialog
	 * @param title the title of the dialog
	 * @param message the text in the dialog
	 * @param runnable a {@link DefaultWorkerRunnable}
	 * @param progressMax the max of the progress bar
	 */
	public DefaultWorkerDialog(Container parent, String title, String message, DefaultWorkerRunnable runnable, int progressMax) {
		// The internal-frame form is used only when the parent itself is a JDesktopPane.
		if (parent instanceof JDesktopPane) {
			this.desktop = (JDesktopPane)parent;
		}
		frame = Utils.findFrame(parent);
		this.message = message;
		// createDialog reads message and desktop, so both must be set before this call.
		dialog = createDialog(frame, title, progressMax);
		run(runnable);
	}

	/**
	 * Starts running the given runnable in this dialog's thread.
	 * 
	 * @param runnable DefaultWorkerRunnable
	 */
	public void run(DefaultWorkerRunnable runnable) {
		if (runnable != null) {
			runnable.setDialog(this);
			// Setting a modal JDialog visible blocks until it is hidden, so the worker start is
			// queued first and runs from the event queue.
			SwingUtilities.invokeLater(new Runnable() {

				public void run() {
					startWorker(runnable);
				}
			});
			// A null runnable leaves the dialog unshown.
			dialog.setVisible(true);
		}
	}

	/**
	 * This is a no-op when the dialog was built without a progress bar.
	 */
	public void setProgressBarMax(int max) {
		if (progressBar != null) {
			progressBar.setMaximum(max);
		}
	}

	/**
	 * Set the displayed info and the progress.
	 * 
	 * @param text a user-supplied message to display at the top; if null,
	 *            then the message given to the constructor is shown.
	 * @param detail some more displayed text. If null, then the previous
	 *            detail just stays the same.
	 * @param value the progress of the progress bar; a no-op if < 0.
	 */
	public void update(String text, final String detail, final int value) {
		if (text == null) {
			text = message;
		}
		final String finalText = text;
		Runnable runnable = new Runnable() {

			public void run() {
				if (progressBar != null && value >= 0) {
					progressBar.setValue(value);
				}
				// The literal string "null" is treated as no message.
				if (finalText != null && !finalText.equals("null")) {
                    // only set the label when the message is a different instance
                    if (finalText != lastMessage) 
                        messageLabel.setText(finalText);
                    // Kept per dialog; the check above compares references rather than contents.
                    lastMessage = finalText;
				}
				if (detail != null) {
					// A space is appended after the detail text.
					detailLabel.setText(detail + " ");
				}
			}
		};
		// invokeAndWait throws if called from the event thread, so the update runs directly there.
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			try {
				// This blocks the caller until the labels are updated. Failures are only printed.
				SwingUtilities.invokeAndWait(runnable);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Exceptions from the runnable are printed and not passed on to the worker.
	 */
	protected void runRunnable(DefaultWorkerRunnable runnable) {
		try {
			runnable.run();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Spawns a {@link DialogWorker} for the given runnable and starts it.
	 */
	protected void startWorker(DefaultWorkerRunnable runnable) {
		// Each call replaces the previous worker reference.
		worker = new DialogWorker(this, runnable);
		worker.start();
	}

	/**
	 * Construct the dialog that shows the progress.
	 * 
	 * @param frame the owner frame of the dialog
	 * @param title title in the dialog's title bar
	 * @param progressMax the max val for the progress bar, or <= 0 if there
	 *            should be no progress bar
	 * @return a JDialog centered on the screen, or a ModalInternalFrame if
	 *         the parent is a desktop
	 */
	protected Container createDialog(JFrame frame, String title, int progressMax) {

		Box box = Box.createVerticalBox();

		box.add(Box.createVerticalStrut(10));
		messageLabel = new JLabel(message);
		messageLabel.setAlignmentX(0.5f);
		messageLabel.setForeground(Color.black);
		messageLabel.setFont(labelFont);
		box.add(messageLabel);
		box.add(Box.createVerticalGlue());

		// With progressMax <= 0, progressBar stays null and update skips the bar.
		if (progressMax > 0) {
			progressBar = new JProgressBar();
			progressBar.setMaximum(progressMax);

			Box progressBox = Box.createHorizontalBox();
			progressBox.add(Box.createHorizontalStrut(10));
			progressBox.add(progressBar);
			progressBox.add(Box.createHorizontalStrut(10));

			box.add(progressBox);
		}

		box.add(Box.createVerticalGlue());
		JLabel waitLabel = new JLabel("Please wait...");
		waitLabel.setAlignmentX(0.5f);
		waitLabel.setForeground(Color.black);
		waitLabel.setFont(labelFont);
		box.add(waitLabel);

		box.add(Box.createVerticalGlue());
		detailLabel = new JLabel("", SwingConstants.CENTER);
		detailLabel.setAlignmentX(0.5f);
		detailLabel.setForeground(Color.blue);
		detailLabel.setFont(labelFont);
		box.add(detailLabel);
		box.add(Box.createVerticalStrut(10));

		if (desktop == null) {
			JDialog dialog = new JDialog(frame, title, true);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			// Closing from the title bar does nothing; only the worker hides the dialog.
			dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			dialog.getContentPane().setLayout(new BorderLayout());
			dialog.getContentPane().add(box, BorderLayout.CENTER);
			dialog.setSize(WINDOW_WIDTH, WINDOW_HEIGHT);
			// The dialog is centered, e.g. on a 1920x1080 screen it goes to (745, 465).
			dialog.setLocation((screenSize.width - WINDOW_WIDTH) / 2, (screenSize.height - WINDOW_HEIGHT) / 2);
			return dialog;
		} else {
			return new ModalInternalFrame(title, desktop, box, WINDOW_WIDTH, WINDOW_HEIGHT);
		}
	}
}
