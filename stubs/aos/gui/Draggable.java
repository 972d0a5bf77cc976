/*
 * Stand-in for the editor's Draggable: a node object that may be dragged from the tree.
 */
package aos.gui;

import java.awt.Component;

public interface Draggable
{
    boolean isDraggable(int idx, Object val, Component comp, int x, int y, int modifiers);
}
