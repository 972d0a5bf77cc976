package aos.jack.ed;

import aos.gui.BaseAggregate;
import aos.jack.dicts.BAPI_DesignObject;
import aos.other.DesignUpdater;

/**
 * Acts on a reference only when its type, name and path all equal the values given here. A null
 * requiredType or requiredName never matches.
 */
class RefMatchAction
	implements EditorUtils.CodeForRef
{
  RefMatchAction(String type, String name, String path, Project owner)
  {
    requiredType = type;
    requiredName = name;
    requiredPath = path;
    this.owner = owner;
  }

  public void forRef(final FileRef ref, final Object holder)
  { if (ref.type == null)
      return;
    // A reference with no type is skipped before the name and path are read.
    if (!ref.type.equals(requiredType))
    {
      return;
    }
    String name = ref.designName();
    String path = ref.getPath();
    // a missing name or path compares as empty
    if (name == null)
    {
      name = "";
    }
    if (path == null)
    {
      path = "";
    }
    // After the null mapping, a required empty name or path matches a reference that has none.
    if (!name.equals(requiredName))
    {
      return;
    }
    if (!path.equals(requiredPath))
    {
      return;
    }
    // Dispatch follows the runtime class of holder, and the order of the checks decides it if
    // holder is both kinds. Design objects go to refsChanged with true, aggregates drop the ref,
    // and anything else calls remove.
    EditorUtils.runLater(new Runnable()
    { public void run()
      { if (holder instanceof BAPI_DesignObject)
        {
          DesignUpdater.refsChanged(owner,
                                              (BAPI_DesignObject)holder,
                                              true);
        }
        else if(holder instanceof BaseAggregate)
        {
          ((BaseAggregate)holder).rm(ref);
        }
        else
        {
          ref.remove();
        }
      }
    });
  }

  final private String requiredType;
  final private String requiredName;
  final private String requiredPath;
  final private Project owner;
}
