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
        final int index = Arrays.asList(streamer.__field_names).indexOf(field);
        box.setSelectedItem(streamer.getField((Base) object, index));
        box.addActionListener(e -> {
            streamer.setField((Base) object, index, box.getSelectedItem());
            changed.run();
        });
        return box;
    }
}
