/*
 * Stand-in for the editor's file dialog: a modal dialog with a file chooser and Open and Cancel
 * buttons; orpdIPvn is told of the button pressed and of the choice.
 */
package aos.other;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class oo0PsNbN
{
    protected JDialog dialog;
    protected JFileChooser chooser = new JFileChooser(new File("."));

    /** Shows the dialog over the component; returns once it is closed. */
    public void orbuxWOC(Component parent)
    {
        Window w = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        dialog = new JDialog(w, "Open", Dialog.ModalityType.APPLICATION_MODAL);
        chooser.setControlButtonsAreShown(false);
        final JButton open = new JButton("Open"), cancel = new JButton("Cancel");
        open.addActionListener(e -> {
            File f = chooser.getSelectedFile();
            orpdIPvn(open, f == null ? null : f.getName(), f == null ? null : f.getParent());
        });
        cancel.addActionListener(e -> orpdIPvn(cancel, null, null));
        JPanel buttons = new JPanel();
        buttons.add(open);
        buttons.add(cancel);
        dialog.getContentPane().add(chooser);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    /** Gets the choice made with the button (no file when cancelled) and closes the dialog. */
    public void orpdIPvn(JButton button, String file, String dir)
    {
        dialog.dispose();
    }
}
