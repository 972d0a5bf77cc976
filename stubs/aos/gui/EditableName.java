/*
 * Stand-in for the editor's EditableName: a node object whose value is edited in the tree.
 */
package aos.gui;

public interface EditableName
{
    String[] getChoices();

    boolean verifyValue(String value);

    String getValue();

    /** Sets the value and marks the object modified. */
    boolean setValue(String value);

    void setValueQuietly(String value);

    int editorType();

    String getClassNameForUI();

    /** The name that the object's field updater is registered under. */
    String getClassName();
}
