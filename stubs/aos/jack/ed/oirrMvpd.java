/*
 * Stand-in for the editor's helpers: the state icon of a node, editing a node in place, and
 * messages.
 */
package aos.jack.ed;

import aos.gui.DefaultNode;
import aos.gui.MainFrame;
import aos.jack.dicts.BAPI_EventField;
import aos.jack.dicts.BAPI_FileLine;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class oirrMvpd
{
    /** The title prefix for the plan: "Plan" and its name. */
    public static String ooincsNb(aos.jack.dicts.BAPI_Plan plan)
    {
        return plan == null ? "Plan" : "Plan " + plan.name;
    }

    /** The icon that shows the object's state: a changed object has one, others none. */
    public static String orncvpdc(Object o)
    {
        boolean changed = (o instanceof BAPI_EventField && ((BAPI_EventField) o).modified)
            || (o instanceof BAPI_FileLine && ((BAPI_FileLine) o).modified);
        return changed ? "aos/ext/icons/modified.gif" : null;
    }

    /** Starts editing the node in place in its tree. */
    public static void oRNdIPww(Object tree, DefaultNode node)
    {
        ((JTree) tree).startEditingAtPath(new TreePath(node.getPath()));
    }

    /** Shows the message over the frame. */
    public static void oOMDWprr(MainFrame frame, String message)
    {
        JOptionPane.showMessageDialog(frame, message);
    }
}
