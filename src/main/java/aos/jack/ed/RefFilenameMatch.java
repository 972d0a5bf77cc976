package aos.jack.ed;

import aos.gui.BaseAggregate;
import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_Filename;
import aos.other.opCpdcsu;

// remove references that point to the same file
class RefFilenameMatch
	implements oirrMvpd.CodeForRef
{
  RefFilenameMatch(BAPI_Filename f, owwvnoLI owner)
  {
    filename = f;
    this.owner = owner;
  }

  public void oplSxWOC(final FileRef ref,
                       Object oRef)
  {
    // Both the onvnoSxW filename test and the oPoIbuoS test must pass before any removal is
    // queued.
    if (oirrMvpd.onvnoSxW(ref.filename, filename.filename))
    {
      if (oirrMvpd.oPoIbuoS(ref, filename))
      {
        // This final copy lets the anonymous Runnable capture oRef.
        final Object obj = oRef;
        oirrMvpd.ovOzWRNb(new Runnable()
        { public void run()
          { if (obj instanceof BAPI_DesignObject)
            {
              // The dispatch order matches RefMatchAction: design object, then aggregate, then the
              // ref itself.
              opCpdcsu.oOlDrrdI(owner,
                                (BAPI_DesignObject)obj,
                                true);
            }
            else if(obj instanceof BaseAggregate)
            {
              ((BaseAggregate)obj).rm(ref);
            }
            else
              ref.oiMLSuoS();
          }
        });
      }
    }
  }

  final private BAPI_Filename filename;
  final private owwvnoLI owner;
}
