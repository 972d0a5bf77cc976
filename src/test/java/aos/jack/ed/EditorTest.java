/*
 * Drives the design editor through its Swing user interface. The editor is started once, and each
 * test then clicks menu items, fills in the file chooser, and checks the project, tree panel,
 * panel and dialogs that result. Helpers run work on the event thread with invokeAndWait, and find
 * menu items, nested components and tree nodes by their text. All tests share the one editor, so a
 * project opened in one test replaces editor.project for the tests after it. openProject loads the
 * example project directly rather than through the dialog. Clicks that can raise a modal message
 * are queued with invokeLater, so the test thread stays free to poll for that dialog.
 */
package aos.jack.ed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import aos.gui.DefaultNode;
import aos.gui.TreePanel;

class EditorTest {

	/**
	 * The single editor that every test uses, taken from DesignEditor.instance once main has run.
	 */
	static DesignEditor editor;

	@BeforeAll
	static void start() throws Exception {
		DesignEditor.main(new String[0]);
		// Reads the instance on the event thread, so the read happens after any work main has
		// already queued there.
		edt(() -> editor = DesignEditor.instance);
	}

	static void edt(Runnable r) throws Exception {
		// Blocks until r has run on the event dispatch thread. Elsewhere an empty runnable is
		// passed just to wait until earlier queued events have been handled.
		SwingUtilities.invokeAndWait(r);
	}

	static JMenuItem item(String text) {
		// Looks only at each menu's direct components, and casts every one of them to JMenuItem.
		for (int m = 0; m < editor.getJMenuBar().getMenuCount(); m++)
			for (Component c : editor.getJMenuBar().getMenu(m).getMenuComponents())
				if (((JMenuItem) c).getText().equals(text))
					return (JMenuItem) c;
		// Null when no item has exactly this text.
		return null;
	}

	/**
	 * Collects, depth first and in component order, every descendant that is an instance of c. The
	 * container passed in is not itself checked.
	 */
	static <T> List<T> all(Container in, Class<T> c) {
		List<T> out = new ArrayList<>();
		for (Component k : in.getComponents()) {
			if (c.isInstance(k))
				out.add(c.cast(k));
			if (k instanceof Container)
				out.addAll(all((Container) k, c));
		}
		return out;
	}

	/** The first c in a showing dialog, once there is one. */
	static <T> T inDialog(Class<T> c) throws Exception {
		// The sleep sits in the loop's update clause, so the first check is immediate. After 100
		// tries, 100 ms apart, it gives up after about ten seconds.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all(w, c).isEmpty())
					return all(w, c).get(0);
		throw new AssertionError("no dialog with a " + c.getSimpleName());
	}

	/** Chooses the file in the Open Project dialog; the click is queued, as it may raise a message. */
	static void choose(String path) throws Exception {
		SwingUtilities.invokeLater(() -> item("Open Project...").doClick());
		// The test thread waits here until the chooser's dialog is showing.
		JFileChooser chooser = inDialog(JFileChooser.class);
		SwingUtilities.invokeLater(() -> {
			// Selects the absolute file, then clicks the button labelled "Open" in the chooser's
			// window, which approves the choice the way a user would.
			chooser.setSelectedFile(new File(path).getAbsoluteFile());
			for (AbstractButton b : all(SwingUtilities.getWindowAncestor(chooser), AbstractButton.class))
				if ("Open".equals(b.getText()))
					b.doClick();
		});
	}

	static void openProject() throws Exception {
		// Calls DesignEditor.openProject on the event thread with the example team.prj, skipping
		// the chooser entirely.
		edt(() -> DesignEditor.openProject("team.prj", new File("examples/project").getAbsolutePath()));
	}

	static DefaultNode node(String text) {
		// Walks the whole tree depth first from the root and returns the first node whose text
		// matches, or null.
		for (var e = ((DefaultNode) editor.treePanel.getTree().getModel().getRoot()).depthFirstEnumeration(); e.hasMoreElements();) {
			DefaultNode n = (DefaultNode) e.nextElement();
			if (text.equals(n.toString()))
				return n;
		}
		return null;
	}

	@Test
	void startsWithItsMenuItemsOnTheListeners() {
		assertTrue(editor.isShowing());
		assertTrue(editor.getContentPane() instanceof JDesktopPane);
		// Each of these checks looks only at the first listener registered on the item.
		assertTrue(item("Open Project...").getActionListeners()[0] instanceof DialogOpenListener);
		assertTrue(item("Show Panel").getActionListeners()[0] instanceof ShowPanelListener);
		assertTrue(item("Project Files").getActionListeners()[0] instanceof ToggleDialogListener);
	}

	@Test
	void opensAProjectFromTheFileDialogAndReportsOtherFiles() throws Exception {
		Project before = editor.project;
		choose("examples/project/team.prj");
		// Waits up to five seconds for editor.project to be replaced. The empty edt call that
		// follows lets the events queued by the load run before the checks.
		for (int i = 0; i < 50 && editor.project == before; i++)
			Thread.sleep(100);
		edt(() -> {});
		Project project = editor.project;
		assertEquals("team", project.info.name);
		assertTrue(List.of(editor.desktop.getAllFrames()).contains(editor.treePanel.getInternalFrame()));
		assertEquals(5, ((DefaultNode) editor.treePanel.getTree().getModel().getRoot()).getChildCount());

		// The second choice is a file of no known project type. It must raise a message starting
		// "Cannot open README.md: unknown type #" and leave the current project in place.
		choose("README.md");
		JOptionPane message = inDialog(JOptionPane.class);
		assertTrue(String.valueOf(message.getMessage()).startsWith("Cannot open README.md: unknown type #"));
		edt(() -> SwingUtilities.getWindowAncestor(message).dispose());
		assertSame(project, editor.project);
	}

	@Test
	void showPanelMakesThePanelOnceAndRestoresIt() throws Exception {
		openProject();
		edt(() -> editor.treePanel.getTree().setSelectionPath(new TreePath(node("String: peer").getPath())));
		edt(() -> item("Show Panel").doClick());
		edt(() -> {});
		var panel = editor.panel;
		assertTrue(panel.isShowing());
		// The panel's first combo box must list every name in EvField.TYPE_NAMES.
		assertTrue(all(panel, JComboBox.class).get(0).getItemCount() == EvField.TYPE_NAMES.length);
		// Iconifying the panel and clicking again checks that the item reuses the existing panel
		// and restores it to the normal state instead of building another.
		edt(() -> panel.setState(Frame.ICONIFIED));
		edt(() -> item("Show Panel").doClick());
		edt(() -> {});
		assertSame(panel, editor.panel);
		assertEquals(Frame.NORMAL, panel.getState());
		edt(() -> panel.dispose());
	}

	@Test
	void toggleDialogOpensBringsBackAndForgets() throws Exception {
		openProject();
		Project project = editor.project;
		// With no project set, the Project Files item must not create a dialog.
		editor.project = null;
		edt(() -> item("Project Files").doClick());
		assertNull(DesignEditor.filesDialog);
		editor.project = project;
		edt(() -> item("Project Files").doClick());
		ProjectFilesDialog dialog = DesignEditor.filesDialog;
		assertTrue(dialog.isShowing());
		// Hiding the dialog, rather than disposing it, keeps the object alive, so the next click
		// must show that same instance.
		edt(() -> dialog.setVisible(false));
		edt(() -> item("Project Files").doClick());
		assertSame(dialog, DesignEditor.filesDialog);
		assertTrue(dialog.isShowing());
		// After dispose and one pass of the event queue, the static filesDialog reference must be
		// cleared.
		edt(() -> dialog.dispose());
		edt(() -> {});
		assertNull(DesignEditor.filesDialog);
	}

	@Test
	void clickSelectsTheTreePanelsFrameAndFocusesItsTree() throws Exception {
		// Uses its own frame and desktop, apart from the shared editor, so TreePanelClickAdapter
		// is tested on its own.
		javax.swing.JFrame frame = new javax.swing.JFrame();
		JDesktopPane desktop = new JDesktopPane();
		frame.setContentPane(desktop);
		frame.setSize(400, 300);
		edt(() -> frame.setVisible(true));
		TreePanel[] panels = { new TreePanel("a", new DefaultNode(null, "a")), new TreePanel("b", new DefaultNode(null, "b")) };
		edt(() -> {
			for (TreePanel p : panels) {
				p.addMouseAdapter(new TreePanelClickAdapter());
				desktop.add(p.getInternalFrame());
				p.getInternalFrame().setVisible(true);
			}
			select(panels[0]);
			// The event has time 0, no modifiers, position (1,1), one click and no popup trigger.
			// It goes straight to panel b's tree while panel a is the selected frame.
			panels[1].getTree().dispatchEvent(new MouseEvent(panels[1].getTree(), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		assertTrue(panels[1].getInternalFrame().isSelected());
		assertFalse(panels[0].getInternalFrame().isSelected());
		edt(() -> frame.dispose());
	}

	/**
	 * setSelected may be vetoed with a PropertyVetoException. That exception is rethrown as an
	 * Error so the calling lambda needs no checked exception.
	 */
	static void select(TreePanel p) {
		try {
			p.getInternalFrame().setSelected(true);
		} catch (java.beans.PropertyVetoException e) {
			throw new Error(e);
		}
	}

	@Test
	void evFieldNodesShowEditAndOfferTypes() throws Exception {
		EvField f = new EvField();
		f.type = "int";
		f.name = "count";
		TreePanel panel = new TreePanel("t", new DefaultNode(f, null));
		DefaultTreeModel model = (DefaultTreeModel) panel.getTree().getModel();
		// The root node shows the field as "type: name".
		assertEquals("int: count", model.getRoot().toString());
		// setValueQuietly changes the value without setting modified, unlike the edit through the
		// model below.
		f.setValueQuietly("quiet");
		assertFalse(f.modified);
		// Editing the root through the tree model renames the field and marks it modified.
		edt(() -> model.valueForPathChanged(new TreePath(model.getRoot()), "total"));
		assertEquals("total", f.name);
		assertTrue(f.modified);
		assertSame(EvField.fieldUpdater, DesignEditor.fieldUpdaters.get(f.getClassName()));
		// The first field editor is a combo box of EvField.TYPE_NAMES; choosing an item writes it
		// to f.type at once.
		JComboBox types = (JComboBox) f.getFieldEditors()[0].editor(f, () -> {});
		assertEquals(EvField.TYPE_NAMES.length, types.getItemCount());
		types.setSelectedItem("double");
		assertEquals("double", f.type);

		// The right click (button 3 at 20,8) is queued because it shows a modal message.
		SwingUtilities.invokeLater(() -> panel.getTree().dispatchEvent(
			new MouseEvent(panel.getTree(), MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON3_DOWN_MASK, 20, 8, 1, false, MouseEvent.BUTTON3)));
		JOptionPane message = inDialog(JOptionPane.class);
		assertEquals("This functionality is not implemented yet.", message.getMessage());
		edt(() -> SwingUtilities.getWindowAncestor(message).dispose());
	}

	@Test
	void fileLineNodesShowTheirPathAndEdit() throws Exception {
		FileLine line = new FileLine();
		line.lab = "Plan";
		line.filename = "";
		// With an empty filename, getValue gives null and the node shows only the label "Plan".
		assertNull(line.getValue(false, false, true));
		assertEquals("Plan", new DefaultNode(line, null).toString());
		TreePanel panel = new TreePanel("t", new DefaultNode(line, null));
		DefaultTreeModel model = (DefaultTreeModel) panel.getTree().getModel();
		edt(() -> model.valueForPathChanged(new TreePath(model.getRoot()), "a/b.gplan"));
		// After the edit, the node shows the label and the new filename separated by a space.
		assertEquals("Plan a/b.gplan", model.getRoot().toString());
		assertTrue(line.modified);
		assertSame(FileLine.fieldUpdater, DesignEditor.fieldUpdaters.get(line.getClassName()));
	}
}
