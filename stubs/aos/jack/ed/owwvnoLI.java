/*
 * Stand-in for the editor's open project: reads a project file (the streamed text form of a
 * BAPI_ProjectInfo) and the design file that each of its lines names, and builds its tree.
 */
package aos.jack.ed;

import aos.apib.Base;
import aos.apib.InStream;
import aos.apib.StreamerSupport;
import aos.gui.BaseAggregate;
import aos.gui.DefaultNode;
import aos.jack.dicts.BAPI_DesignObject;
import aos.jack.dicts.BAPI_FileLine;
import aos.jack.dicts.BAPI_FileRef;
import aos.jack.dicts.BAPI_Java;
import aos.jack.dicts.BAPI_ProjectInfo;
import aos.jack.dicts.BAPI_Text;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class owwvnoLI
{
    public String file, dir;
    public BAPI_ProjectInfo info;
    /** The design object of each design file, by the file's name. */
    public Hashtable designs = new Hashtable();

    /** Reads the project file in dir and its design files; throws when it is not a project. */
    public owwvnoLI(String file, String dir) throws IOException
    {
        this.file = file;
        this.dir = dir;
        Base b = read(new File(dir, file));
        if (!(b instanceof BAPI_ProjectInfo))
            throw new IOException("it holds no project");
        info = (BAPI_ProjectInfo) b;
        for (Enumeration e = info.files.elements(); e.hasMoreElements(); )
        {
            BAPI_FileLine line = (BAPI_FileLine) e.nextElement();
            designs.put(line.filename, read(new File(dir, line.filename)));
        }
    }

    static Base read(File f) throws IOException
    {
        GCodeEnv env = new GCodeEnv();
        env.oPwwwvOl();
        try (Reader r = new FileReader(f))
        {
            return new InStream(r, env.orClLSNm()).readObject();
        }
    }

    /** The project's tree: its file lines, each with its design object and that object's parts. */
    public DefaultNode tree()
    {
        DefaultNode root = new DefaultNode(info, "Project " + info.name);
        for (Enumeration e = info.files.elements(); e.hasMoreElements(); )
        {
            BAPI_FileLine line = (BAPI_FileLine) e.nextElement();
            DefaultNode n = new DefaultNode(line, line.filename);
            Object design = designs.get(line.filename);
            if (design != null)
                n.add(node(design, label(design)));
            root.add(n);
        }
        return root;
    }

    static DefaultNode node(Object o, String label)
    {
        DefaultNode n = new DefaultNode(o, label);
        if (o instanceof BaseAggregate)
            for (Enumeration e = ((BaseAggregate) o).elements(); e.hasMoreElements(); )
            {
                Object element = e.nextElement();
                n.add(node(element, label(element)));
            }
        else if (o instanceof Base)
            for (StreamerSupport s = ((Base) o).getStreamer(); s != null; s = s.getBaseClassStreamer())
                for (int i = 0; i < s.__field_names.length; i++)
                {
                    Object v = s.getField((Base) o, i);
                    if (v instanceof BaseAggregate || (v instanceof Base && !(v instanceof BAPI_Java)))
                        n.add(node(v, (v instanceof BaseAggregate) ? s.__field_names[i].substring(1) : label(v)));
                }
        return n;
    }

    static String label(Object o)
    {
        if (o instanceof BAPI_DesignObject)
        {
            BAPI_DesignObject d = (BAPI_DesignObject) o;
            return d.type.substring(d.type.lastIndexOf('.') + 1) + " " + d.name;
        }
        if (o instanceof BAPI_FileRef)
            return ((BAPI_FileRef) o).label;
        if (o instanceof BAPI_Text)
            return ((BAPI_Text) o).lab;
        return ((Base) o).getStreamer().__type;
    }

    /** Refreshes the running editor's tree of the open project. */
    public static void onvprdin()
    {
        oizMvOlL editor = oizMvOlL.oPxMvRsN;
        if (editor == null || editor.ormbuoSo == null)
            return;
        JTree tree = editor.oLoLIboI.getTree();
        ((DefaultTreeModel) tree.getModel()).setRoot(editor.ormbuoSo.tree());
        for (int i = 0; i < tree.getRowCount(); i++)
            tree.expandRow(i);
    }
}
