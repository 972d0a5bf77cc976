package aos.jack.ed;

import aos.swing.util.DialogHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleDialogListener
	implements ActionListener
{
	ToggleDialogListener(oizMvOlL outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Does nothing while ormbuoSo is null.
		if(outer.ormbuoSo == null)
			return;

		// opboSNmC is static, so one instance is shared by every oizMvOlL. The first action
		// creates it, and later ones call oRsuizWO.
		if(oizMvOlL.opboSNmC == null)
		{
			// Only rc 0 clears the field. Any other code keeps the instance for reuse.
			oizMvOlL.opboSNmC = new ommbxOlS(
			    outer.owinxWni(),
			    new DialogHandler()
			    {
				    //DialogHandler method
				    public void handle(Component source, int rc, Object obj_val)
				    {
					    // forget the dialog once it has been closed
					    if(rc == 0)
						    oizMvOlL.opboSNmC = null;
				    }
			    }
			);
		}
		else
		{
			oizMvOlL.opboSNmC.oRsuizWO();
		}
	}
	final private oizMvOlL outer;
}
