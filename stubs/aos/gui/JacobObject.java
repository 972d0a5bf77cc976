/*
 * Stand-in for the editor's JacobObject: a node object whose fields the panel edits.
 */
package aos.gui;

public interface JacobObject
{
    JacobFieldEditor[] getFieldEditors();

    boolean verifyField(int idx, Object val);
}
