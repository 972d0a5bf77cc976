package aos.jack.ed;

import aos.swing.util.DefaultWorkerDialog;

class ReferenceProgressListener
	implements EditorUtils.CodeForRef
{
	ReferenceProgressListener(DefaultWorkerDialog wd)
	{
		dialog = wd;
	}

	public void forRef(final FileRef ref,
	                     Object holder)
	{
		// The dialog updates at once on the calling thread, while resolve is deferred through
		// runLater.
		dialog.update("Changing references",ref.filename,0);
	EditorUtils.runLater(new Runnable()
    { public void run()
                                              { ref.resolve();
                                              }
    }
	                    );
	}

	final private DefaultWorkerDialog dialog;
}
