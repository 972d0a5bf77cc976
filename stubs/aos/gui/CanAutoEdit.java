/*
 * Stand-in for the editor's CanAutoEdit: a node object whose value the tree starts editing itself.
 */
package aos.gui;

public interface CanAutoEdit
{
    void autoEdit(Object parent, DefaultNode node);
}
