/*
 * Stand-in for the editor's DefaultMenuProvider: a node object with a default menu action.
 */
package aos.gui;

public interface DefaultMenuProvider
{
    /** Runs the node's default menu action. */
    void defaultAction(MainFrame frame, DefaultNode node);
}
