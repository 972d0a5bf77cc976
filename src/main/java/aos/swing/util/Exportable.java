package aos.swing.util;

import java.awt.print.Printable;

/**
 * Adds a page-existence test to Printable, using the same zero-based index.
 */
public interface Exportable extends Printable {

	/**
	 * Returns true if the specified page is renderable.
	 * 
	 * @param index zero-based page index
	 * @return true if the specified page is renderable.
	 */
	public boolean hasPage(int index);
}
