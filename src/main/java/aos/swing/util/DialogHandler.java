/*
 * Callback contract for handling a dialog about a problem under a root component.
 */
package aos.swing.util;

import java.awt.Component;

public interface DialogHandler {
	
	/**
	 * Handle a dialog.
	 */
	void handle(Component root, int resId, Object problem);
}
