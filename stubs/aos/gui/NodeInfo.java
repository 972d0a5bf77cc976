/*
 * Stand-in for the editor's NodeInfo: how a node object is shown in the tree.
 */
package aos.gui;

import java.awt.Color;
import java.awt.Font;

public interface NodeInfo
{
    String getLabel(boolean sel, boolean exp, boolean leaf);

    /** The value shown after the label, or null for none. */
    String getValue(boolean sel, boolean exp, boolean leaf);

    String getOpened();

    String getClosed();

    Font getFont(boolean sel, boolean exp, boolean leaf);

    Color getFG(boolean sel, boolean exp, boolean leaf);

    Color getBG(boolean sel, boolean exp, boolean leaf);

    String getTip(boolean sel, boolean exp, boolean leaf);

    /** The icon that shows the object's state, or null. */
    String getStatusIcon();
}
