/*
 * Stand-in for the editor's TreePanel: a tree of DefaultNodes in an internal frame. Its mouse
 * adapters are told of each click; a double click edits a CanAutoEdit node in place, a right click
 * runs the node's menu; an EditableName takes the edited text.
 */
package aos.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class TreePanel extends JPanel
{
    protected JTree tree;
    protected JInternalFrame frame;
    protected Vector adapters = new Vector();

    public TreePanel(String title, DefaultNode root)
    {
        super(new BorderLayout());
        tree = new JTree(new DefaultTreeModel(root) {
            public void valueForPathChanged(TreePath path, Object value)
            {
                DefaultNode node = (DefaultNode) path.getLastPathComponent();
                EditableName name = (EditableName) node.getUserObject();
                if (name.verifyValue((String) value))
                    name.setValue((String) value);
                nodeChanged(node);
            }
        }) {
            public boolean isPathEditable(TreePath path)
            {
                return ((DefaultNode) path.getLastPathComponent()).getUserObject() instanceof EditableName;
            }
        };
        tree.setEditable(true);
        tree.setCellEditor(new DefaultCellEditor(new JTextField()) {
            public Component getTreeCellEditorComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row)
            {
                String text = ((EditableName) ((DefaultNode) value).getUserObject()).getValue();
                return super.getTreeCellEditorComponent(t, text, sel, exp, leaf, row);
            }
        });
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object value, boolean sel, boolean exp, boolean leaf, int row, boolean focus)
            {
                super.getTreeCellRendererComponent(t, value, sel, exp, leaf, row, focus);
                Object o = ((DefaultNode) value).getUserObject();
                if (o instanceof NodeInfo) {
                    NodeInfo info = (NodeInfo) o;
                    String icon = info.getStatusIcon() != null ? info.getStatusIcon() : exp ? info.getOpened() : info.getClosed();
                    URL url = getClass().getClassLoader().getResource(icon);
                    if (url != null)
                        setIcon(new ImageIcon(url));
                }
                return this;
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                for (int i = 0; i < adapters.size(); i++)
                    ((TreePanelMouseAdapter) adapters.get(i)).mouseClicked(TreePanel.this, e);
                TreePath path = tree.getPathForLocation(e.getX(), e.getY());
                if (path == null)
                    return;
                tree.setSelectionPath(path);
                DefaultNode node = (DefaultNode) path.getLastPathComponent();
                if (SwingUtilities.isRightMouseButton(e))
                    popup(node, e);
                else if (e.getClickCount() == 2 && node.getUserObject() instanceof CanAutoEdit)
                    ((CanAutoEdit) node.getUserObject()).autoEdit(tree, node);
            }
        });
        add(new JScrollPane(tree));
        frame = new JInternalFrame(title, true, false, true, true);
        frame.setContentPane(this);
    }

    /**
     * The node's menu: here, the default action of a DefaultMenuProvider.
     */
    protected void popup(DefaultNode node, MouseEvent e)
    {
        if (node.getUserObject() instanceof DefaultMenuProvider)
            ((DefaultMenuProvider) node.getUserObject()).defaultAction(MainFrame.current, node);
    }

    public void addMouseAdapter(TreePanelMouseAdapter adapter)
    {
        adapters.add(adapter);
    }

    public JInternalFrame getInternalFrame()
    {
        return frame;
    }

    public JTree getTree()
    {
        return tree;
    }
}
