/*
 * For each reference whose filename is the same file as the trigger filename, queues a later
 * update that sets the new filename and re-resolves the ref.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_Filename;

class RefFilenameChange
	implements EditorUtils.CodeForRef
{
  RefFilenameChange(String trigger_filename,
                    BAPI_Filename new_filename,
                    boolean modified
                   )
  {
    filename_match = trigger_filename;
    newFilename = new_filename;
    this.modified = modified;
  }

  public void forRef(final FileRef ref,
                       Object holder)
  {
    if (EditorUtils.sameFile(ref.filename, filename_match))
    {
      // The queued run marks the ref modified in both cases; the modified flag only chooses
      // between setModified and setModifiedQuietly.
      EditorUtils.runLater(new Runnable()
      { public void run()
        {
          EditorUtils.setFilename(ref, newFilename.filename);
          //to update cached file...
          ref.resolve();
          //reference filename changed, set modified flag
          if (modified)
            ref.setModified(true);
          else
            ref.setModifiedQuietly(true);
        }
      });
    }
  }

  final private String filename_match;
  final private BAPI_Filename newFilename;
  final private boolean modified;
}
