/*
 * Stand-in for the editor's DefaultNode: a tree node for a data object, shown by the object's
 * NodeInfo when it has one, else by the label it is given.
 */
package aos.gui;

import javax.swing.tree.DefaultMutableTreeNode;

public class DefaultNode extends DefaultMutableTreeNode
{
    protected String label;

    public DefaultNode(Object object, String label)
    {
        super(object);
        this.label = label;
    }

    public String toString()
    {
        if (!(userObject instanceof NodeInfo))
            return label;
        NodeInfo info = (NodeInfo) userObject;
        String value = info.getValue(false, false, isLeaf());
        return info.getLabel(false, false, isLeaf()) + (value == null ? "" : " " + value);
    }
}
