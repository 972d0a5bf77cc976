/*
 * Stand-in for the agent kernel's Change cursor: holds once the watched object's public fields have
 * changed.
 */
package aos.jack.util.cursor;

import aos.jack.jak.cursor.Cursor;

import java.lang.reflect.Field;
import java.util.Vector;

public class Change extends Cursor
{
    Object watched;
    Vector snapshot;

    public Change(Object watched) throws Exception
    {
        this.watched = watched;
        snapshot = values();
    }

    Vector values() throws Exception
    {
        Vector v = new Vector();
        Field[] fs = watched.getClass().getFields();
        for (int i = 0; i < fs.length; i++)
            v.addElement(fs[i].get(watched));
        return v;
    }

    public boolean holds() throws Exception
    {
        return !values().equals(snapshot);
    }
}
