/*
 * Builds a frame on the event thread with two buttons and a status label. Run opens a
 * DefaultWorkerDialog whose runnable reports ten steps through its dialog field, and whose
 * finished() then updates the label. Copy drives a clipboard ExportDriver through start, one page
 * and end.
 */
package example;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import aos.swing.util.ClipboardExporter;
import aos.swing.util.DefaultWorkerDialog;
import aos.swing.util.DefaultWorkerRunnable;
import aos.swing.util.ExportDriver;

/**
 * A window whose buttons run a counting task behind a DefaultWorkerDialog and copy the window's
 * content to the clipboard.
 */
public class SwingUtilExample {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("aos.swing.util example");
			JLabel status = new JLabel("Ready");
			JButton run = new JButton("Run task");
			JButton copy = new JButton("Copy to clipboard");
			frame.getContentPane().setLayout(new FlowLayout());
			frame.getContentPane().add(run);
			frame.getContentPane().add(copy);
			frame.getContentPane().add(status);
			run.addActionListener(e -> new DefaultWorkerDialog(frame, "Counting", "Counting to ten", new DefaultWorkerRunnable() {
				public void run() {
					for (int i = 1; i <= 10; i++) {
						dialog.update(null, "step " + i, i);
						try {
							// At 200 ms a step, the ten steps take about two seconds; an interrupt
							// is swallowed and the loop goes on.
							Thread.sleep(200);
						} catch (InterruptedException ie) {
						}
					}
				}

				public void finished() {
					status.setText("Task finished");
				}
			}, 10));
			copy.addActionListener(e -> {
				ExportDriver driver = new ClipboardExporter().create(frame.getContentPane(), (java.io.OutputStream) null);
				driver.start();
				// The page that startPage() returns is handed straight back to endPage(), so
				// nothing is drawn between them.
				driver.endPage(driver.startPage());
				driver.end();
				status.setText("Copied to clipboard");
			});
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.setSize(480, 120);
			frame.setVisible(true);
		});
	}
}
