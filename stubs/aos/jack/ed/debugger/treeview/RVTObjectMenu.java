/*
 * Stand-in for the debugger's RVTObjectMenu: the menu of a node that shows an object of a running
 * application; subclasses add their items.
 */
package aos.jack.ed.debugger.treeview;

import java.util.Vector;

public class RVTObjectMenu
{
    /** The node whose object the menu acts on. */
    protected RVTNode node;
    /** The items, top first: DynamicMenu.Items, null for a separator. */
    protected Vector items = new Vector();

    /** Builds the items; called once, when the node is made. */
    public void createItems()
    {
    }

    /** Brings the items up to date; called each time before the menu shows. */
    public void updateItems()
    {
    }
}
