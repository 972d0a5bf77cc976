/*
 * Stand-in for the editor's helpers: the state icon of a node, editing a node in place, messages,
 * and the references of design files: walking them, matching and resolving them, changing them.
 */
package aos.jack.ed;

import aos.apib.ApibTraverser;
import aos.apib.Base;
import aos.gui.DefaultNode;
import aos.gui.MainFrame;
import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_EventField;
import aos.jack.dicts.BAPI_FileLine;
import aos.jack.dicts.BAPI_Filename;
import aos.jack.dicts.BAPI_Java;
import aos.jack.dicts.BAPI_ProjectInfo;
import aos.jack.dicts.BAPI_TextLine;

import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class EditorUtils
{
    /** The title prefix for the plan: "Plan" and its name. */
    public static String planTitlePrefix(aos.jack.dicts.BAPI_Plan plan)
    {
        return plan == null ? "Plan" : "Plan " + plan.name;
    }

    /** The icon that shows the object's state: a changed object has one, others none. */
    public static String statusIcon(Object o)
    {
        boolean changed = (o instanceof BAPI_EventField && ((BAPI_EventField) o).modified)
            || (o instanceof BAPI_FileLine && ((BAPI_FileLine) o).modified)
            || (o instanceof FileRef && ((FileRef) o).modified);
        return changed ? "aos/ext/icons/modified.gif" : null;
    }

    /** Starts editing the node in place in its tree. */
    public static void editInPlace(Object tree, DefaultNode node)
    {
        ((JTree) tree).startEditingAtPath(new TreePath(node.getPath()));
    }

    /** Shows the message over the frame. */
    public static void showMessage(MainFrame frame, String message)
    {
        JOptionPane.showMessageDialog(frame, message);
    }

    /** Is given each reference of a design file, with the object that holds it. */
    public interface CodeForRef
    {
        void forRef(FileRef ref, Object holder);
    }

    /** Where the problems that resolveRef finds are reported. */
    public static UserDialogs userDialogs = new UserDialogs();

    /** Walks the references held by the design of the open project's file, each with its holder. */
    public static void walkRefs(BAPI_Filename file, CodeForRef code)
    {
        Object design = DesignEditor.instance.project.designs.get(file);
        if (design == null)
            return;
        for (ApibTraverser t = new ApibTraverser((Base) design, true, true, null); t.hasMoreElements(); )
        {
            Object o = t.nextElement();
            if (o instanceof FileRef)
                code.forRef((FileRef) o, t.getParent());
        }
    }

    /** Resolves the reference in the file against the project; one to no file of it is reported. */
    public static void resolveRef(UserDialogs dialogs, FileRef ref, Project project, BAPI_Filename file,
        BAPI_ProjectInfo info, boolean report)
    {
        ref.resolve();
        if (ref.cached == null && report)
            dialogs.report(file.filename + ": " + ref.label + " points at no file of " + info.name + " (" + ref.filename + ")");
    }

    /** Runs r later on the event thread. */
    public static void runLater(Runnable r)
    {
        SwingUtilities.invokeLater(r);
    }

    /** Whether two file names name the same file; a leading '-' marks a file outside the project. */
    public static boolean sameFile(String a, String b)
    {
        return a != null && b != null && a.replaceFirst("^-", "").equals(b.replaceFirst("^-", ""));
    }

    /** Whether the reference points at that file of the project. */
    public static boolean pointsAt(FileRef ref, BAPI_Filename file)
    {
        return sameFile(ref.filename, file.filename) && !ref.filename.startsWith("-");
    }

    /**
     * Sets the reference's file name; it then describes the design in that file by its path and
     * name, as Delete Design and Rename Design... look for it.
     */
    public static void setFilename(FileRef ref, String filename)
    {
        ref.filename = filename;
        for (Enumeration e = DesignEditor.instance.project.designs.elements(); e.hasMoreElements(); )
        {
            BAPI_DesignObject design = (BAPI_DesignObject) e.nextElement();
            if (design.filename.equals(filename))
            {
                setPath(ref, Project.path(filename));
                ref.name = design.name;
                ref.hasName = true;
            }
        }
    }

    /** Sets the reference's path, the package of the design it points at. */
    public static void setPath(FileRef ref, String path)
    {
        if (ref.java == null)
            ref.java = new BAPI_Java();
        if (ref.java.pack == null)
            ref.java.pack = new BAPI_TextLine();
        ref.java.pack.val = path;
    }

    /** The reference's path, or null for no reference. */
    public static String pathOf(FileRef ref)
    {
        return (ref == null) ? null : ref.getPath();
    }
}
