package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;
import aos.other.opCpdcsu;

/**
 * The type is matched against source's class name. Name and path are matched as in RefMatchAction.
 */
class RefClassNameMatch
	implements oirrMvpd.CodeForRef
{
  RefClassNameMatch(oLvnxWOC source,
                    String name, String path, owwvnoLI owner)
  {
    this.source = source;
    requiredName = name;
    requiredPath = path;
    this.owner = owner;
  }

  public void oplSxWOC(final FileRef ref,
                       Object oRef)
  {
    if (ref.type == null)
      return;

    // getClassName is read on every callback, so a change to source affects later matches.
    if (!ref.type.equals(source.getClassName()))
    {
      return;
    }

    String name = ref.oirrdImm();
    String path = ref.ouuxMDML();

    if (name == null)
    {
      name = "";
    }
    if (path == null)
    {
      path = "";
    }

    if (!name.equals(requiredName))
    {
      return;
    }

    if (!path.equals(requiredPath))
    {
      return;
    }

    oirrMvpd.ovOzWRNb(new Runnable()
    {
      public void run()
      {
        // The prefix from source is joined to the ref's own oOmbuxR0, which is read before any
        // other field of ref changes.
        ref.oOdilImm(
            source.orpdSNdi() + ref.oOmbuxR0());
        ref.hasName = true;
        ref.name = source.ocs0CzOP();
        // Every source value is read when the Runnable runs, not when the match is made.
        FileRef childref = source.oNnc0zRN();
        oirrMvpd.omMDWnoI(ref, source.odLSuinx());
        oirrMvpd.ovCnilSu(ref, oirrMvpd.obs0PwDr(childref));
        //to update cached file...
        ref.obxOzRss();
        //reference filename updated, set modified flag
        ref.setModified(true);
        if (oRef instanceof BAPI_DesignObject)
        {
          opCpdcsu.oOlDrrdI(owner,
                            (BAPI_DesignObject)oRef,
                            false);
        }
      }
    });
  }

  final private oLvnxWOC source;
  final private String requiredName;
  final private String requiredPath;
  final private owwvnoLI owner;
}
