/*
 * Holds editor preferences in static state that every caller shares: a table of boolean flags
 * keyed by the string constants above, and an editor font size. getFlag reads the table and
 * setFlag writes to it, so a flag takes whatever value was last stored for its name. The size
 * stored by setEditorFontSize is used by each font that getStandardEditorFont builds afterwards.
 */
package bluej.prefmgr;

import java.awt.Font;
import java.util.Hashtable;

/**
 * This class stores all the preferences. And general utility 
 * stuff for preferences handling.
 */

public class PrefMgr
{
    // flags for getFlag() and setFlag() methods
    public static final String HILIGHTING = "highlighting";
    public static final String AUTO_INDENT = "auto_indent";
    public static final String LINENUMBERS = "line_numbers";
    public static final String MAKE_BACKUP = "make_backup";
    public static final String MATCH_BRACKETS = "match_brackets";
    public static final String LINK_LIB = "link_lib";
    public static final String SHOW_TEST_TOOLS = "show_test_tools";
    public static final String SHOW_TEXT_EVAL = "show_text_eval";
    public static final String OPTIMISE_VM = "optimise_vm";
    public static final String USE_THEMES = "use_themes";
    public static final String SHOW_TOOLBAR = "show_toolbar";

    
    // ---------------------------------------------------------

    private static int editorFontSize = 12;
    
    /**
     * Maps flag names to Boolean values. Names are never checked against the constants, so any
     * string can be stored and read back.
     */
    private static Hashtable flags = new Hashtable();
    
    // ---------------------------------------------------------

    // flags that were never set count as enabled
    public static boolean getFlag(String name)
    {
        Boolean b = (Boolean)flags.get(name);
        return (b != null) ? b.booleanValue() : true;
    }

    public static void setFlag(String name, boolean value)
    {
        // A second call with the same name replaces the earlier entry, so only the most recent
        // value counts.
        flags.put(name, new Boolean(value));
    }

    public static int getEditorFontSize()
    {
        return editorFontSize;
    }

    public static void setEditorFontSize(int fontSize)
    {
        editorFontSize = fontSize;
    }

    public static Font getStandardEditorFont()
    {
        // A new Font is built on every call from the current size, so fonts handed out before a
        // size change keep their old size.
        return new Font("Monospaced", Font.PLAIN, editorFontSize);
    }

    public static Font getStandardFont()
    {
        return null;
    }
}
