package aos.jack.ed;

import aos.gui.BaseAggregate;
import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_Filename;
import aos.other.DesignUpdater;

// remove references that point to the same file
class RefFilenameMatch
	implements EditorUtils.CodeForRef
{
  RefFilenameMatch(BAPI_Filename f, Project owner)
  {
    filename = f;
    this.owner = owner;
  }

  public void forRef(final FileRef ref,
                       Object holder)
  {
    // Both the sameFile filename test and the pointsAt test must pass before any removal is
    // queued.
    if (EditorUtils.sameFile(ref.filename, filename.filename))
    {
      if (EditorUtils.pointsAt(ref, filename))
      {
        EditorUtils.runLater(new Runnable()
        { public void run()
          { if (holder instanceof BAPI_DesignObject)
            {
              // The dispatch order matches RefMatchAction: design object, then aggregate, then the
              // ref itself.
              DesignUpdater.refsChanged(owner,
                                (BAPI_DesignObject)holder,
                                true);
            }
            else if(holder instanceof BaseAggregate)
            {
              ((BaseAggregate)holder).rm(ref);
            }
            else
              ref.remove();
          }
        });
      }
    }
  }

  final private BAPI_Filename filename;
  final private Project owner;
}
