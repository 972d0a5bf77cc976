/*
 * Stand-in for the debugger's RVTObjectMenu: the menu of a node that shows an object of a running
 * application; subclasses add their items.
 */
package aos.jack.ed.debugger.treeview;

import java.util.Vector;

public class RVTObjectMenu
{
    /** The node whose object the menu acts on. */
    protected RVTNode odwDWpbo;
    /** The items, top first: DynamicMenu.Items, null for a separator. */
    protected Vector occ0lIPv = new Vector();

    /** Builds the items; called once, when the node is made. */
    public void ocs0PsNd()
    {
    }

    /** Brings the items up to date; called each time before the menu shows. */
    public void oDPvnilD()
    {
    }
}
