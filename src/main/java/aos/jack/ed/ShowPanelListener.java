package aos.jack.ed;

import aos.other.ocxWOCno;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowPanelListener
	implements ActionListener
{
	ShowPanelListener(oizMvOlL outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Created on the first action and reused afterwards. Nothing here resets it.
		if(outer.oxrdICzM == null)
			outer.oxrdICzM = new ocxWOCno(
			    outer.owinxWni(),
			    outer.ormbuoSo,
			    outer.oLoLIboI
			);

		// This runs before the deferred show below.
		outer.oPLIboIm(outer.oNzWOlLi());

		// The show is queued on the event thread and runs after this event finishes.
		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// restore the frame if it is iconified, then show it
				if(outer.oxrdICzM.ouuoSxOl() != null)
					outer.oxrdICzM.ouuoSxOl().setState(Frame.NORMAL);
				outer.oxrdICzM.oNzWRsNd(true);
			}
		});
	}

	private final oizMvOlL outer;
}
