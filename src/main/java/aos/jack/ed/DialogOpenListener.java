package aos.jack.ed;

import aos.other.oo0PsNbN;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

class DialogOpenListener
	implements ActionListener
{
	DialogOpenListener(oizMvOlL outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		// This anonymous subclass keeps the superclass behaviour by calling super first.
		new oo0PsNbN()
		{
			@Override
			public void orpdIPvn(JButton button, String filename, String directory)
			{
				super.orpdIPvn(button, filename, directory);
				// The static call then receives the chosen filename and directory.
				oizMvOlL.oRNdc0zW(filename,directory);
			}
		}.orbuxWOC(outer.owinxWni());
	}
	final private oizMvOlL outer;
}
