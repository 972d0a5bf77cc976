/*
 * Stand-in for the editor's panel: a window that shows a node of the project's tree and edits its
 * object's fields with the object's field editors.
 */
package aos.other;

import aos.gui.DefaultNode;
import aos.gui.EditableName;
import aos.gui.JacobFieldEditor;
import aos.gui.JacobObject;
import aos.gui.TreePanel;
import aos.jack.ed.DesignEditor;
import aos.jack.ed.Project;

import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

public class PanelFrame extends JFrame
{
    protected TreePanel tree;

    public PanelFrame(JFrame owner, Project project, TreePanel tree)
    {
        super("Panel" + (project == null ? "" : ": " + project.info.name));
        this.tree = tree;
        setSize(320, 160);
        setLocationRelativeTo(owner);
    }

    /** Its frame. */
    public Frame getFrame()
    {
        return this;
    }

    /** Shows or hides the panel. */
    public void showPanel(boolean show)
    {
        setVisible(show);
    }

    /**
     * Shows the node of the project open now, and the field editors of its object; an edit calls
     * the class's field updater.
     */
    public void setNode(final DefaultNode node)
    {
        Project project = DesignEditor.instance.project;
        setTitle("Panel" + (project == null ? "" : ": " + project.info.name));
        tree = DesignEditor.instance.treePanel;
        JPanel p = new JPanel(new GridLayout(0, 2));
        p.add(new JLabel(node == null ? "Nothing selected" : node.toString()));
        p.add(new JLabel());
        final Object o = (node == null) ? null : node.getUserObject();
        JacobFieldEditor[] editors = (o instanceof JacobObject) ? ((JacobObject) o).getFieldEditors() : new JacobFieldEditor[0];
        for (int i = 0; i < editors.length; i++)
        {
            p.add(new JLabel(editors[i].label));
            p.add(editors[i].editor(o, () -> {
                DesignEditor.JacobFieldUpdater u = (DesignEditor.JacobFieldUpdater) DesignEditor.fieldUpdaters.get(((EditableName) o).getClassName());
                if (u != null)
                    u.fieldChanged();
                // committed as an in-place edit of the node is: marked modified, its row told
                tree.getTree().getModel().valueForPathChanged(new TreePath(node.getPath()), ((EditableName) o).getValue());
            }));
        }
        setContentPane(p);
        validate();
    }
}
