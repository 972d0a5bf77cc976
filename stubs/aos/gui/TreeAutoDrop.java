/*
 * Stand-in for the editor's TreeAutoDrop: a node object that takes drops by the name of its field.
 */
package aos.gui;

public interface TreeAutoDrop
{
    String getFieldName();
}
