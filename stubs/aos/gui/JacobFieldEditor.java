/*
 * Stand-in for the editor's JacobFieldEditor: edits one ":field" of a data object in the panel.
 */
package aos.gui;

import javax.swing.JComponent;

public abstract class JacobFieldEditor
{
    public String field;
    /** What the panel shows beside the editor. */
    public String label;

    /** A component that edits the field of the object; each change runs changed. */
    public abstract JComponent editor(Object object, Runnable changed);
}
