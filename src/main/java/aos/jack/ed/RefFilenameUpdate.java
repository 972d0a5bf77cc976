package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_Filename;
import aos.other.opCpdcsu;

/**
 * Does the same as RefFilenameChange, then passes a design-object oRef to oOlDrrdI with false.
 */
class RefFilenameUpdate
	implements oirrMvpd.CodeForRef
{
  RefFilenameUpdate(String trigger_filename,
                    BAPI_Filename new_filename,
                    boolean modified,
                    owwvnoLI owner)
  {
    filename_match = trigger_filename;
    newFilename = new_filename;
    this.modified = modified;
    this.owner = owner;
  }

  public void oplSxWOC(final FileRef ref,
                       Object oRef)
  {
    if (oirrMvpd.onvnoSxW(ref.filename, filename_match))
    {
      // This final copy lets the anonymous Runnable capture oRef.
      final Object obj = oRef;
      oirrMvpd.ovOzWRNb(new Runnable()
      { public void run()
        {
          // This runs before obxOzRss, so the cache refresh sees the new filename.
          oirrMvpd.omMDWnoI(ref, newFilename.filename);
          //to update cached file...
          ref.obxOzRss();
          //reference filename updated, set modified flag
          if (modified)
            ref.setModified(true);
          else
            ref.setModifiedQuietly(true);
          if (obj instanceof BAPI_DesignObject)
          {
            opCpdcsu.oOlDrrdI(owner,
                              (BAPI_DesignObject)obj,
                              false);
          }
        }
      });
    }
  }

  final private String filename_match;
  final private BAPI_Filename newFilename;
  final private boolean modified;
  final private owwvnoLI owner;
}
