package aos.swing.util;

import java.awt.Container;
import java.awt.SecondaryLoop;
import java.awt.event.MouseAdapter;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

/**
 * An internal frame that is modal for its desktop: while it shows, the rest of the desktop takes no
 * mouse input, and setVisible(true) returns only once stopShowing() has been called.
 */
public class ModalInternalFrame extends JInternalFrame {

	protected JDesktopPane desktop;

	/** Covers the desktop under this frame and swallows its mouse input. */
	protected JPanel blocker = new JPanel();

	private SecondaryLoop loop;

	/**
	 * Builds the frame, centred on the desktop, with the content as its content pane.
	 */
	public ModalInternalFrame(String title, JDesktopPane desktop, Container content, int width, int height) {
		super(title);
		this.desktop = desktop;
		setContentPane(content);
		setSize(width, height);
		setLocation(Math.max(0, (desktop.getWidth() - width) / 2), Math.max(0, (desktop.getHeight() - height) / 2));
		blocker.setOpaque(false);
		blocker.addMouseListener(new MouseAdapter() {});
		desktop.add(this, JLayeredPane.MODAL_LAYER);
	}

	/**
	 * Showing blocks the caller until stopShowing(); on the event thread, events go on being
	 * dispatched meanwhile.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			blocker.setBounds(0, 0, desktop.getWidth(), desktop.getHeight());
			desktop.add(blocker, Integer.valueOf(JLayeredPane.MODAL_LAYER.intValue() - 1));
			loop = getToolkit().getSystemEventQueue().createSecondaryLoop();
			loop.enter();
		}
	}

	/**
	 * Hides the frame, gives the desktop its input back and lets setVisible(true) return.
	 */
	public void stopShowing() {
		super.setVisible(false);
		desktop.remove(blocker);
		if (loop != null)
			loop.exit();
	}

	public void removeAndDispose() {
		desktop.remove(this);
		dispose();
		desktop.repaint();
	}
}
