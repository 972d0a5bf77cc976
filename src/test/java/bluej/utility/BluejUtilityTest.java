/*
 * Exercises several BlueJ utilities against concrete inputs, using a JUnit temporary directory for
 * file copying and a real JDialog for screen placement. PrefMgr state is set and read back within
 * one test, so that test depends on the preference store being writable.
 */
package bluej.utility;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import bluej.prefmgr.PrefMgr;

class BluejUtilityTest {

	@Test
	void copyFileCopiesAndRefusesMissingSource(@TempDir Path dir) throws Exception {
		byte[] data = new byte[3000];
		// The cast wraps 128 to -128, so the 3000 bytes cycle through all 256 byte values and any
		// altered byte would fail the array comparison.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		Path src = Files.write(dir.resolve("a"), data);
		Path target = dir.resolve("b");
		assertTrue(FileUtility.copyFile(src.toString(), target.toString()));
		assertArrayEquals(data, Files.readAllBytes(target));
		assertFalse(FileUtility.copyFile(dir.resolve("missing").toString(), target.toString()));
	}

	@Test
	void convertTabsToSpacesPadsToTabStops() {
		// "ab" fills two of four columns, so the tab becomes two spaces and c lands at column 4.
		assertEquals("ab  c", Utility.convertTabsToSpaces("ab\tc", 4));
		// A leading tab becomes four spaces; after "    x" ends at column 5, the next tab pads
		// three spaces to column 8, and the newline restarts the column count.
		assertEquals("    x   y\n    z", Utility.convertTabsToSpaces("\tx\ty\n\tz", 4));
	}

	@Test
	void fixedMultiLineLabelSplitsLines() {
		FixedMultiLineLabel label = new FixedMultiLineLabel(3);
		// Both "\r\n" and "\n" end a line, so row 0 is expected to read "one" with no trailing
		// carriage return.
		label.setText("one\r\ntwo\nthree\nfour");
		assertEquals("one", ((JLabel) label.getComponent(0)).getText());
		assertEquals("three", ((JLabel) label.getComponent(2)).getText());
		label.setText(null);
		assertEquals(" ", ((JLabel) label.getComponent(0)).getText());
	}

	@Test
	void prefMgrKeepsFlagsAndFontSize() {
		assertTrue(PrefMgr.getFlag("never set"));
		PrefMgr.setFlag(PrefMgr.LINENUMBERS, false);
		assertFalse(PrefMgr.getFlag(PrefMgr.LINENUMBERS));
		PrefMgr.setEditorFontSize(17);
		assertEquals(17, PrefMgr.getEditorFontSize());
		assertEquals(17, PrefMgr.getStandardEditorFont().getSize());
	}

	@Test
	void centreDialogCentresOnScreen() {
		JDialog dialog = new JDialog();
		dialog.setSize(200, 100);
		DialogManager.centreDialog(dialog);
		Dimension screen = dialog.getToolkit().getScreenSize();
		// Integer division: on a 1920-pixel-wide screen, (1920 - 200) / 2 gives x = 860.
		assertEquals((screen.width - 200) / 2, dialog.getX());
		assertEquals((screen.height - 100) / 2, dialog.getY());
		dialog.dispose();
	}
}
