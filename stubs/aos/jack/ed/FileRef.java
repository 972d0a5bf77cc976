/*
 * Stand-in for the editor's FileRef: a reference to a design file as the editor holds it, with
 * the project's file line that it resolves to.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_FileLine;
import aos.jack.dicts.BAPI_FileRef;

import java.util.Enumeration;

public class FileRef extends BAPI_FileRef
{
    /** The open project's file line that it points at, as resolve() last found it. */
    public transient BAPI_FileLine cached;
    public transient boolean modified;

    /** The name of the design it points at: the given name, else the file's base name. */
    public String designName()
    {
        if (hasName || filename == null)
            return name;
        String base = filename.substring(filename.lastIndexOf('/') + 1);
        return base.contains(".") ? base.substring(0, base.lastIndexOf('.')) : base;
    }

    /** Its path: the package of the design it points at. */
    public String getPath()
    {
        return (java == null || java.pack == null) ? null : java.pack.val;
    }

    /** Sets the name of the drop action that it came from. */
    public void setDrop(String drop)
    {
        this.drop = drop;
    }

    /** The drop action's own part, after the prefix of the kind of design: e.g. ".drop". */
    public String dropSuffix()
    {
        return (drop == null || drop.indexOf('.') < 0) ? "" : drop.substring(drop.lastIndexOf('.'));
    }

    /** Finds again the open project's file line that it points at. */
    public void resolve()
    {
        cached = null;
        for (Enumeration e = DesignEditor.instance.project.info.files.elements(); e.hasMoreElements(); )
        {
            BAPI_FileLine line = (BAPI_FileLine) e.nextElement();
            if (EditorUtils.pointsAt(this, line))
                cached = line;
        }
    }

    /** Marks it modified, and shows that in the editor's tree. */
    public void setModified(boolean modified)
    {
        this.modified = modified;
        Project.refreshTree();
    }

    public void setModifiedQuietly(boolean modified)
    {
        this.modified = modified;
    }

    /** Removes itself: it points at nothing any more. */
    public void remove()
    {
        filename = null;
        cached = null;
        setModified(true);
    }
}
