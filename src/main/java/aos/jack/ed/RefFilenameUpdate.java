package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_Filename;
import aos.other.DesignUpdater;

/**
 * Does the same as RefFilenameChange, then passes a design-object holder to refsChanged with false.
 */
class RefFilenameUpdate
	implements EditorUtils.CodeForRef
{
  RefFilenameUpdate(String trigger_filename,
                    BAPI_Filename new_filename,
                    boolean modified,
                    Project owner)
  {
    filename_match = trigger_filename;
    newFilename = new_filename;
    this.modified = modified;
    this.owner = owner;
  }

  public void forRef(final FileRef ref,
                       Object holder)
  {
    if (EditorUtils.sameFile(ref.filename, filename_match))
    {
      EditorUtils.runLater(new Runnable()
      { public void run()
        {
          // This runs before resolve, so the cache refresh sees the new filename.
          EditorUtils.setFilename(ref, newFilename.filename);
          //to update cached file...
          ref.resolve();
          //reference filename updated, set modified flag
          if (modified)
            ref.setModified(true);
          else
            ref.setModifiedQuietly(true);
          if (holder instanceof BAPI_DesignObject)
          {
            DesignUpdater.refsChanged(owner,
                              (BAPI_DesignObject)holder,
                              false);
          }
        }
      });
    }
  }

  final private String filename_match;
  final private BAPI_Filename newFilename;
  final private boolean modified;
  final private Project owner;
}
