/*
 * Creates the editor's panel frame on first use and shows the selected node in it, then in a later
 * event-thread task brings the panel up.
 */
package aos.jack.ed;

import aos.other.PanelFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ShowPanelListener
	implements ActionListener
{
	ShowPanelListener(DesignEditor outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		// The panel is kept on the editor and reused by later actions.
		if(outer.panel == null)
			outer.panel = new PanelFrame(
			    outer.getFrame(),
			    outer.project,
			    outer.treePanel
			);

		outer.showInPanel(outer.getSelectedNode());

		SwingUtilities.invokeLater(new Runnable()
		{
			@Override
			public void run()
			{
				// restore the frame if it is iconified, then show it
				if(outer.panel.getFrame() != null)
					outer.panel.getFrame().setState(Frame.NORMAL);
				outer.panel.showPanel(true);
			}
		});
	}

	private final DesignEditor outer;
}
