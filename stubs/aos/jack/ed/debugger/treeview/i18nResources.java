/*
 * Stand-in for the debugger's i18nResources: the texts of its menus and titles, read from the
 * resource i18n.properties of this package.
 */
package aos.jack.ed.debugger.treeview;

import java.util.ResourceBundle;

public class i18nResources
{
    static ResourceBundle texts = ResourceBundle.getBundle("aos.jack.ed.debugger.treeview.i18n");

    public static String getStringProperty(String key)
    {
        return texts.getString(key);
    }
}
