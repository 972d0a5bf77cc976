/*
 * Checks that a project keeps the references between its design files consistent when files are
 * removed or renamed and when designs are deleted or renamed. Before each test the example project
 * is reopened on the event thread, and the editor is created only if none exists yet, so each test
 * works on a freshly loaded project. Helpers look up a file line by its name under aos/team/, the
 * plan design loaded for that line, and the first reference that plan posts. Operations that end
 * with a message are queued, and the message is found and dismissed through EditorTest.inDialog.
 */
package aos.jack.ed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import aos.apib.StreamerSupport;
import aos.gui.DefaultNode;
import aos.jack.dicts.BAPI_FileLine;
import aos.jack.dicts.BAPI_Filename;
import aos.jack.dicts.BAPI_Plan;
import aos.swing.util.DefaultWorkerDialog;

class ReferencesTest {

	static Project project;

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	@BeforeEach
	void openSampleProject() throws Exception {
		// Streamers are set up before any project file is read.
		StreamerSupport.initialize();
		edt(() -> {
			if (DesignEditor.instance == null)
				new DesignEditor();
			DesignEditor.openProject("team.prj", new File("examples/project").getAbsolutePath());
		});
		project = DesignEditor.instance.project;
	}

	static BAPI_FileLine line(String name) {
		// Matches the full filename "aos/team/" + name, and returns null when no file line has it.
		for (Object l : project.info.files)
			if (((BAPI_FileLine) l).filename.equals("aos/team/" + name))
				return (BAPI_FileLine) l;
		return null;
	}

	static BAPI_Plan plan(String name) {
		// designs maps each file line to its loaded design; the cast assumes the line is a plan
		// file.
		return (BAPI_Plan) project.designs.get(line(name + ".gplan"));
	}

	static FileRef posted() {
		return (FileRef) plan("BeliefPropagateSource").posts.get(0);
	}

	@Test
	void removingAFileDropsEveryReferenceToIt() throws Exception {
		// Each file is removed through the tree. Its node is found at the same index as its line
		// in info.files and selected, then "Remove File" is queued because it ends with a "Done:"
		// message.
		for (String file : new String[] { "ChangePropagation.gevent", "TeamPropagation.gevent" }) {
			DefaultNode node = (DefaultNode) ((DefaultNode) DesignEditor.instance.treePanel.getTree().getModel().getRoot())
				.getChildAt(project.info.files.indexOf(line(file)));
			edt(() -> DesignEditor.instance.treePanel.getTree().setSelectionPath(new TreePath(node.getPath())));
			SwingUtilities.invokeLater(() -> DesignEditor.instance.references("Remove File"));
			JOptionPane done = EditorTest.inDialog(JOptionPane.class);
			assertEquals("Done:\naos/team/" + file, done.getMessage());
			edt(() -> SwingUtilities.getWindowAncestor(done).dispose());
		}
		BAPI_Plan source = plan("BeliefPropagateSource");
		// After both removals, BeliefPropagateSource has lost both its handled and its posted
		// reference, while PropagationMessageHandler keeps its own; two of the five root nodes are
		// gone.
		assertNull(source.handles);
		assertEquals(0, source.posts.size());
		assertNotNull(plan("PropagationMessageHandler").handles);
		assertEquals(3, ((DefaultNode) DesignEditor.instance.treePanel.getTree().getModel().getRoot()).getChildCount());
	}

	@Test
	void renamingAFileMakesTheReferencesFollowAndShowsEach() throws Exception {
		List<String> shown = new ArrayList<>();
		// This dialog records each detail passed to update instead of showing it, so the test can
		// see every file the rename touched.
		DefaultWorkerDialog dialog = new DefaultWorkerDialog(DesignEditor.instance.desktop, "Rename", "Renaming", null, 0) {
			public void update(String text, String detail, int value) {
				shown.add(detail);
			}
		};
		// items holds the file line to rename, followed by a BAPI_Filename that carries its new
		// name.
		Vector items = new Vector();
		items.add(line("TeamPropagation.gevent"));
		items.add(new BAPI_Filename());
		((BAPI_Filename) items.get(1)).filename = "aos/team/Posted.gevent";
		dialog.run(new RenameFileWorker(project, items, EditorUtils.userDialogs, false));
		edt(() -> {});
		assertEquals("aos/team/Posted.gevent", posted().filename);
		assertTrue(posted().modified);
		// The recorded details must include all three of these entries, among them the one
		// prefixed with "-".
		assertTrue(shown.containsAll(List.of("aos/team/TeamPropagation.gevent", "aos/team/ChangePropagation.gevent", "-aos/team/Team.gteam")));
		// The same line object now carries the new name and still keys its design.
		assertSame(items.get(0), line("Posted.gevent"));
		assertNotNull(project.designs.get(line("Posted.gevent")));
	}

	@Test
	void deletingADesignRemovesTheReferencesToIt() throws Exception {
		edt(() -> project.deleteDesign(line("PropagationMessage.gevent")));
		edt(() -> {});
		assertNull(plan("PropagationMessageHandler").handles);
		assertNotNull(plan("BeliefPropagateSource").handles);
		assertNull(line("PropagationMessage.gevent"));
	}

	@Test
	void deletingADesignWhoseFileWasMovedAndRenamedRemovesTheReferencesToIt() throws Exception {
		BAPI_FileLine moved = line("TeamPropagation.gevent");
		// renameFile moves the file to another package and name and shows a message, so the call
		// is queued.
		SwingUtilities.invokeLater(() -> project.renameFile(moved, "aos/sent/Posted.gevent"));
		JOptionPane done = EditorTest.inDialog(JOptionPane.class);
		edt(() -> SwingUtilities.getWindowAncestor(done).dispose());
		// The design is deleted through the same line object that was moved.
		edt(() -> project.deleteDesign(moved));
		edt(() -> {});
		assertEquals(0, plan("BeliefPropagateSource").posts.size());
	}

	@Test
	void renamingADesignGivesItsReferencesTheNewNameFileAndPath() throws Exception {
		edt(() -> project.renameDesign(line("ChangePropagation.gevent"), "Changed"));
		edt(() -> {});
		FileRef ref = (FileRef) plan("BeliefPropagateSource").handles;
		assertEquals("Changed", ref.designName());
		assertEquals("aos/team/Changed.gevent", ref.filename);
		// The path is the dotted package taken from the new filename, and drop stays "Event.drop".
		assertEquals("aos.team", ref.getPath());
		assertEquals("Event.drop", ref.drop);
		assertTrue(ref.modified);
		assertTrue(line("BeliefPropagateSource.gplan").modified);
		assertSame(line("Changed.gevent"), ref.cached);
	}

	@Test
	void checkingReportsReferencesToNoFileOfTheProject() {
		// A plan whose references all resolve gives an empty list. Each problem reported names the
		// file, the reference, the project and the filename that could not be resolved.
		assertEquals(List.of(), project.checkReferences(line("BeliefPropagateSource.gplan")));
		Vector problems = project.checkReferences(line("PropagationMessageHandler.gplan"));
		assertEquals(List.of("aos/team/PropagationMessageHandler.gplan: uses Team points at no file of team (-aos/team/Team.gteam)",
			"aos/team/PropagationMessageHandler.gplan: uses Semaphore points at no file of team (-aos/jack/util/thread/Semaphore_-sequence.gnd)"), problems);
	}
}
