/*
 * Opens a file dialog over the editor frame and passes the chosen filename and directory to the
 * static DesignEditor.openProject.
 */
package aos.jack.ed;

import aos.other.OpenFileDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class DialogOpenListener
	implements ActionListener
{
	DialogOpenListener(DesignEditor outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		new OpenFileDialog()
		{
			@Override
			public void buttonPressed(JButton button, String filename, String directory)
			{
				super.buttonPressed(button, filename, directory);
				// Runs for any button pressed, after the superclass handling.
				DesignEditor.openProject(filename,directory);
			}
		}.showOver(outer.getFrame());
	}
	final private DesignEditor outer;
}
