/*
 * Finds file references whose type equals the renamed design's class name and whose design name
 * and path equal the required ones, then queues a rewrite of each match to point at the renamed
 * design. The rewrite sets drop, name, filename and the path of the source's own ref, re-resolves
 * the ref and marks it modified, and a design-object holder is passed to refsChanged with false.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;
import aos.other.DesignUpdater;

class RefClassNameMatch
	implements EditorUtils.CodeForRef
{
  RefClassNameMatch(RenamedDesign source,
                    String name, String path, Project owner)
  {
    this.source = source;
    requiredName = name;
    requiredPath = path;
    this.owner = owner;
  }

  public void forRef(final FileRef ref,
                       Object holder)
  {
    if (ref.type == null)
      return;

    if (!ref.type.equals(source.getClassName()))
    {
      return;
    }

    String name = ref.designName();
    String path = ref.getPath();

    // A null name or path compares as empty, so it matches only an empty required value.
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

    EditorUtils.runLater(new Runnable()
    {
      public void run()
      {
        // The prefix from source is joined to the ref's own dropSuffix, which is read before any
        // other field of ref changes.
        ref.setDrop(
            source.getKind() + ref.dropSuffix());
        ref.hasName = true;
        ref.name = source.getNewName();
        FileRef childref = source.getRef();
        EditorUtils.setFilename(ref, source.getNewFilename());
        EditorUtils.setPath(ref, EditorUtils.pathOf(childref));
        //to update cached file...
        ref.resolve();
        //reference filename updated, set modified flag
        ref.setModified(true);
        // Other holder kinds get no refsChanged notice.
        if (holder instanceof BAPI_DesignObject)
        {
          DesignUpdater.refsChanged(owner,
                            (BAPI_DesignObject)holder,
                            false);
        }
      }
    });
  }

  final private RenamedDesign source;
  final private String requiredName;
  final private String requiredPath;
  final private Project owner;
}
