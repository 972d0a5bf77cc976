/*
 * Stand-in for the editor's design-object updates: after references held by a design object have
 * changed, drops those of its own fields that point at no file of the project any more (when some
 * were removed) and marks its file line modified.
 */
package aos.other;

import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_FileLine;
import aos.jack.ed.FileRef;
import aos.jack.ed.Project;

import java.lang.reflect.Field;
import java.util.Enumeration;

public class DesignUpdater
{
    /** Updates the design object of the project after a change of its references. */
    public static void refsChanged(Project project, BAPI_DesignObject design, boolean removed)
    {
        Field[] fields = design.getClass().getFields();
        for (int i = 0; removed && i < fields.length; i++)
        {
            try
            {
                Object v = fields[i].get(design);
                if (v instanceof FileRef && ((FileRef) v).filename != null && !((FileRef) v).filename.startsWith("-"))
                {
                    ((FileRef) v).resolve();
                    if (((FileRef) v).cached == null)
                        fields[i].set(design, null);
                }
            }
            catch (IllegalAccessException e)
            {
                throw new Error(e.toString());
            }
        }
        for (Enumeration e = project.info.files.elements(); e.hasMoreElements(); )
        {
            BAPI_FileLine line = (BAPI_FileLine) e.nextElement();
            if (line.filename.equals(design.filename))
                line.setModified(true);
        }
    }
}
