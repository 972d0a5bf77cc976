/*
 * Stand-in for the editor's TreePanelMouseAdapter: is told of the mouse clicks in a tree panel.
 */
package aos.gui;

import java.awt.event.MouseEvent;

public abstract class TreePanelMouseAdapter
{
    public void mouseClicked(TreePanel panel, MouseEvent event)
    {
    }
}
