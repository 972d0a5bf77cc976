/*
 * Stand-in for the editor's file dialog: a modal dialog with a file chooser and Open and Cancel
 * buttons; buttonPressed is told of the button pressed and of the choice.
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
import javax.swing.plaf.basic.BasicFileChooserUI;

public class OpenFileDialog
{
    protected JDialog dialog;
    protected JFileChooser chooser = new JFileChooser(new File("."));

    /** Shows the dialog over the component; returns once it is closed. */
    public void showOver(Component parent)
    {
        Window w = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
        dialog = new JDialog(w, "Open", Dialog.ModalityType.APPLICATION_MODAL);
        chooser.setControlButtonsAreShown(false);
        final JButton open = new JButton("Open"), cancel = new JButton("Cancel");
        // Open approves what the File Name box holds; so do Enter there and a double click on a file
        open.addActionListener(e -> ((BasicFileChooserUI) chooser.getUI()).getApproveSelectionAction().actionPerformed(e));
        cancel.addActionListener(e -> buttonPressed(cancel, null, null));
        chooser.addActionListener(e -> {
            File f = JFileChooser.APPROVE_SELECTION.equals(e.getActionCommand()) ? chooser.getSelectedFile() : null;
            buttonPressed(f == null ? cancel : open, f == null ? null : f.getName(), f == null ? null : f.getParent());
        });
        JPanel buttons = new JPanel();
        buttons.add(open);
        buttons.add(cancel);
        dialog.getContentPane().add(chooser);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        dialog.getRootPane().setDefaultButton(open);
        dialog.pack();
        dialog.setLocationRelativeTo(parent);
        dialog.setVisible(true);
    }

    /** Gets the choice made with the button (no file when cancelled) and closes the dialog. */
    public void buttonPressed(JButton button, String file, String dir)
    {
        dialog.dispose();
    }
}
