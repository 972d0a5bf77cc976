/*
 * Stand-in for the editor's view of a design object that is being renamed: its class, and a
 * reference to it under its new name.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_DesignObject;

public class oLvnxWOC
{
    protected BAPI_DesignObject design;
    protected FileRef self = new FileRef();

    public oLvnxWOC(BAPI_DesignObject design, String newName)
    {
        this.design = design;
        String dir = design.filename.substring(0, design.filename.lastIndexOf('/') + 1);
        self.name = newName;
        self.hasName = true;
        self.type = design.type;
        self.filename = dir + newName + design.filename.substring(design.filename.lastIndexOf('.'));
        oirrMvpd.ovCnilSu(self, owwvnoLI.path(self.filename));
    }

    public String getClassName()
    {
        return design.type;
    }

    /** The kind of design, which names the drop actions of references to it. */
    public String orpdSNdi()
    {
        return design.type.substring(design.type.lastIndexOf('.') + 1);
    }

    /** Its new name. */
    public String ocs0CzOP()
    {
        return self.name;
    }

    /** A reference to it under its new name. */
    public FileRef oNnc0zRN()
    {
        return self;
    }

    /** Its new file name. */
    public String odLSuinx()
    {
        return self.filename;
    }
}
