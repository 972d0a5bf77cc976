package aos.swing.util;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Static helpers for Swing components.
 */
public class Utils {

	/**
	 * Returns the frame that holds the component, the component itself if it is a frame, or null.
	 */
	public static JFrame findFrame(Component component) {
		if (component instanceof JFrame)
			return (JFrame) component;
		return (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, component);
	}

	/**
	 * Queues the runnable on the event thread, even when called from it.
	 */
	public static void runInEventThreadLater(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}
}
