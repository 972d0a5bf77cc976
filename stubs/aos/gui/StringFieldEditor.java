/*
 * Stand-in for the editor's StringFieldEditor: edits a string field, offering choices.
 */
package aos.gui;

import aos.apib.Base;
import aos.apib.StreamerSupport;

import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class StringFieldEditor extends JacobFieldEditor
{
    public StreamerSupport streamer;
    public String[] choices;
    /** 2 offers the choices in an editable box; any other kind, the text alone. */
    public int kind;

    public StringFieldEditor(String field, StreamerSupport streamer, String label, String[] choices, int kind)
    {
        this.field = field;
        this.streamer = streamer;
        this.label = (label != null) ? label : field.substring(1);
        this.choices = choices;
        this.kind = kind;
    }

    public JComponent editor(final Object object, final Runnable changed)
    {
        final JComboBox box = new JComboBox((kind == 2 && choices != null) ? choices : new String[0]);
        box.setEditable(true);
        box.setSelectedItem(streamer.getField((Base) object, Arrays.asList(streamer.__field_names).indexOf(field)));
        box.addActionListener(e -> {
            try {
                object.getClass().getField(field.substring(1)).set(object, box.getSelectedItem());
            } catch (ReflectiveOperationException ex) {
                throw new Error(ex.toString());
            }
            changed.run();
        });
        return box;
    }
}
