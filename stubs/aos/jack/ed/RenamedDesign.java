/*
 * Stand-in for the editor's view of a design object that is being renamed: its class, and a
 * reference to it under its new name.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;

public class RenamedDesign
{
    protected BAPI_DesignObject design;
    protected FileRef self = new FileRef();

    public RenamedDesign(BAPI_DesignObject design, String newName)
    {
        this.design = design;
        String dir = design.filename.substring(0, design.filename.lastIndexOf('/') + 1);
        self.name = newName;
        self.hasName = true;
        self.type = design.type;
        self.filename = dir + newName + design.filename.substring(design.filename.lastIndexOf('.'));
        EditorUtils.setPath(self, Project.path(self.filename));
    }

    public String getClassName()
    {
        return design.type;
    }

    /** The kind of design, which names the drop actions of references to it. */
    public String getKind()
    {
        return design.type.substring(design.type.lastIndexOf('.') + 1);
    }

    /** Its new name. */
    public String getNewName()
    {
        return self.name;
    }

    /** A reference to it under its new name. */
    public FileRef getRef()
    {
        return self;
    }

    /** Its new file name. */
    public String getNewFilename()
    {
        return self.filename;
    }
}
