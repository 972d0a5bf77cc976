/*
 * Tests worker dialogs, the clipboard exporter and EventThreadRunner. Task records, from the
 * worker thread, what the dialog shows after one update, and opens a latch in finished so the test
 * thread can wait for the whole run. A dialog given a frame uses its own dialog window. One given
 * a desktop uses a ModalInternalFrame, which is gone from the desktop once the work finishes.
 */
package aos.swing.util;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingUtilTest {

	/** Records what the worker saw; update() is called from the worker thread. */
	static class Task extends DefaultWorkerRunnable {
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * Volatile because they are written on the worker thread and read by the test thread after
		 * the latch opens.
		 */
		volatile boolean ranOffEventThread, dialogShown;
		volatile String message, detail;
		/**
		 * -1 means the bar value was never read.
		 */
		volatile int bar = -1;

		public void run() {
			ranOffEventThread = !SwingUtilities.isEventDispatchThread();
			dialogShown = dialog.dialog.isVisible();
			// One update sets the message, detail and bar; the test expects the detail label to
			// show "step 1 " with a trailing space.
			dialog.update("Working", "step 1", 3);
			message = dialog.messageLabel.getText();
			detail = dialog.detailLabel.getText();
			bar = dialog.progressBar.getValue();
		}

		public void finished() {
			done.countDown();
		}
	}

	@Test
	void workerDialogInFrameRunsTaskAndCloses() throws Exception {
		JFrame frame = new JFrame();
		Task task = new Task();
		// The task is never started by the test; it only waits up to ten seconds for finished.
		DefaultWorkerDialog d = new DefaultWorkerDialog(frame, "T", "Start", task, 5);
		assertTrue(task.done.await(10, TimeUnit.SECONDS));
		assertTrue(task.ranOffEventThread);
		assertTrue(task.dialogShown);
		assertEquals("Working", task.message);
		assertEquals("step 1 ", task.detail);
		assertEquals(3, task.bar);
		assertSame(frame, d.frame);
		assertFalse(d.dialog.isVisible());
		frame.dispose();
	}

	@Test
	void workerDialogOnDesktopUsesModalInternalFrame() throws Exception {
		JFrame frame = new JFrame();
		JDesktopPane desktop = new JDesktopPane();
		frame.setContentPane(desktop);
		frame.setSize(600, 400);
		frame.setVisible(true);
		Task task = new Task();
		DefaultWorkerDialog d = new DefaultWorkerDialog(desktop, "T", "Start", task, 5);
		assertTrue(task.done.await(10, TimeUnit.SECONDS));
		assertTrue(d.dialog instanceof ModalInternalFrame);
		assertTrue(task.dialogShown);
		assertEquals(3, task.bar);
		// Lets the event thread finish closing before the desktop is checked for emptiness.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(0, desktop.getComponentCount());
		frame.dispose();
	}

	@Test
	void clipboardExporterLeavesComponentImage() throws Exception {
		JPanel panel = new JPanel();
		panel.setBackground(Color.red);
		panel.setSize(40, 30);
		// With a null output stream, the exporter is checked through the image it leaves on the
		// system clipboard.
		ExportDriver driver = new ClipboardExporter().create(panel, (java.io.OutputStream) null);
		driver.start();
		// One page is started and ended between start and end.
		driver.endPage(driver.startPage());
		driver.end();
		Transferable t = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(null);
		BufferedImage image = (BufferedImage) t.getTransferData(DataFlavor.imageFlavor);
		assertEquals(40, image.getWidth());
		assertEquals(30, image.getHeight());
		// The centre pixel must carry the panel's red background.
		assertEquals(Color.red.getRGB(), image.getRGB(20, 15));
	}

	@Test
	void eventThreadRunnerRunsLaterOnEventThread() throws Exception {
		CountDownLatch ran = new CountDownLatch(1);
		boolean[] onEventThread = new boolean[1];
		// runLater is called from the event thread itself, and the runnable must still end up
		// running on the event thread.
		SwingUtilities.invokeAndWait(() -> new EventThreadRunner().runLater(() -> {
			onEventThread[0] = SwingUtilities.isEventDispatchThread();
			ran.countDown();
		}));
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertTrue(onEventThread[0]);
	}
}
