package aos.jack.ed;

import aos.swing.util.DefaultWorkerDialog;

class ReferenceProgressListener
	implements oirrMvpd.CodeForRef
{
	ReferenceProgressListener(DefaultWorkerDialog wd)
	{
		dialog = wd;
	}

	public void oplSxWOC(final FileRef ref,
	                     Object oRef)
	{
		// The dialog updates at once on the calling thread, while obxOzRss is deferred through
		// ovOzWRNb.
		dialog.update("Changing references",ref.filename,0);
	oirrMvpd.ovOzWRNb(new Runnable()
    { public void run()
                                              { ref.obxOzRss();
                                              }
    }
	                    );
	}

	final private DefaultWorkerDialog dialog;
}
