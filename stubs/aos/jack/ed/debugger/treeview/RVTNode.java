/*
 * Stand-in for the debugger's node of an object in a running application: it shows the object and
 * builds its menu when it is made.
 */
package aos.jack.ed.debugger.treeview;

import aos.gui.DefaultNode;

public class RVTNode extends DefaultNode
{
    protected DebuggerView view;
    protected RVTObjectMenu menu;

    public RVTNode(DebuggerView view, Object object, String label, RVTObjectMenu menu)
    {
        super(object, label);
        this.view = view;
        this.menu = menu;
        menu.node = this;
        menu.createItems();
    }

    /** The connection to the application that runs the object. */
    public DebuggerView getConnection()
    {
        return view;
    }

    /** The object shown. */
    public Object getObject()
    {
        return userObject;
    }

    /** The debugger's title (one for every object here). */
    public String getTitle(Object o)
    {
        return view.getInternalFrame().getTitle();
    }
}
