package aos.jack.ed;

import aos.swing.util.DialogHandler;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleDialogListener
	implements ActionListener
{
	ToggleDialogListener(DesignEditor outer)
	{
		this.outer = outer;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Does nothing while project is null.
		if(outer.project == null)
			return;

		// filesDialog is static, so one instance is shared by every DesignEditor. The first action
		// creates it, and later ones call toggle.
		if(DesignEditor.filesDialog == null)
		{
			// Only rc 0 clears the field. Any other code keeps the instance for reuse.
			DesignEditor.filesDialog = new ProjectFilesDialog(
			    outer.getFrame(),
			    new DialogHandler()
			    {
				    //DialogHandler method
				    public void handle(Component source, int rc, Object obj_val)
				    {
					    // forget the dialog once it has been closed
					    if(rc == 0)
						    DesignEditor.filesDialog = null;
				    }
			    }
			);
		}
		else
		{
			DesignEditor.filesDialog.toggle();
		}
	}
	final private DesignEditor outer;
}
