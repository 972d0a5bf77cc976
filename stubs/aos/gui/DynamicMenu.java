/*
 * Stand-in for the editor's DynamicMenu: a node's menu, made from its items each time it shows.
 */
package aos.gui;

import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class DynamicMenu
{
    /** What an item does to the node whose menu it is in. */
    public interface Action
    {
        void action(DefaultNode node, Item item);
    }

    public static class Item
    {
        public String text;
        public boolean enabled;
        public Action action;

        public Item(String text, boolean enabled, Action action)
        {
            this.text = text;
            this.enabled = enabled;
            this.action = action;
        }
    }

    /** The node's items as a popup: null is a separator; choosing an item runs its action. */
    public static JPopupMenu popup(DefaultNode node, Vector items)
    {
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < items.size(); i++)
        {
            Item item = (Item) items.get(i);
            if (item == null)
            {
                menu.addSeparator();
                continue;
            }
            JMenuItem mi = menu.add(item.text);
            mi.setEnabled(item.enabled);
            mi.addActionListener(e -> item.action.action(node, item));
        }
        return menu;
    }
}
