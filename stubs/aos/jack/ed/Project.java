/*
 * Stand-in for the editor's open project: reads a project file (the streamed text form of a
 * BAPI_ProjectInfo) and the design file that each of its lines names, builds its tree, and runs
 * the editor's reference jobs: removing or renaming a file, deleting or renaming a design
 * object, checking a file's references.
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
import aos.jack.dicts.BAPI_Filename;
import aos.jack.dicts.BAPI_Java;
import aos.jack.dicts.BAPI_ProjectInfo;
import aos.jack.dicts.BAPI_Text;
import aos.swing.util.DefaultWorkerDialog;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

public class Project
{
    public String file, dir;
    public BAPI_ProjectInfo info;
    /** The design object of each design file, by the file's line (whose name an edit may change). */
    public Hashtable designs = new Hashtable();

    /** Reads the project file in dir and its design files; throws when it is not a project. */
    public Project(String file, String dir) throws IOException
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
            designs.put(line, read(new File(dir, line.filename)));
        }
    }

    /** The editor's classes for the types that project and design files name. */
    static GCodeEnv env = new GCodeEnv();

    static
    {
        env.fill();
    }

    static Base read(File f) throws IOException
    {
        try (Reader r = new FileReader(f))
        {
            return new InStream(r, env.getDict()).readObject();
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
            Object design = designs.get(line);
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
        {
            BAPI_FileRef r = (BAPI_FileRef) o;
            return r.label + " (" + (r.filename == null ? "removed" : r.filename) + ")";
        }
        if (o instanceof BAPI_Text)
            return ((BAPI_Text) o).lab;
        return ((Base) o).getStreamer().__type;
    }

    /** Shows the items that a task has done. */
    public static void showDone(Vector items)
    {
        String text = "Done:";
        for (int i = 0; i < items.size(); i++)
        {
            String item = "\n" + ((items.get(i) instanceof BAPI_Filename) ? ((BAPI_Filename) items.get(i)).filename : items.get(i));
            text += text.contains(item) ? "" : item;
        }
        javax.swing.JOptionPane.showMessageDialog(DesignEditor.instance, text);
    }

    /** Refreshes the running editor's tree of the open project. */
    public static void refreshTree()
    {
        DesignEditor editor = DesignEditor.instance;
        if (editor == null || editor.project == null)
            return;
        JTree tree = editor.treePanel.getTree();
        ((DefaultTreeModel) tree.getModel()).setRoot(editor.project.tree());
        for (int i = 0; i < tree.getRowCount(); i++)
            tree.expandRow(i);
    }

    /** The package of a design file: its directory, dotted. */
    static String path(String filename)
    {
        String f = filename.replaceFirst("^-", "");
        return f.substring(0, Math.max(0, f.lastIndexOf('/'))).replace('/', '.');
    }

    /** Gives each reference of each file of the project to code, and each file to the dialog. */
    void walk(DefaultWorkerDialog dialog, EditorUtils.CodeForRef code)
    {
        Object[] lines = info.files.toArray();
        for (int i = 0; i < lines.length; i++)
        {
            if (dialog != null)
                dialog.update(null, ((BAPI_Filename) lines[i]).filename, i + 1);
            EditorUtils.walkRefs((BAPI_Filename) lines[i], code);
        }
    }

    /** Removes the files of items from the project and drops every reference to them. */
    public void runRemoveFile(DefaultWorkerDialog dialog, Vector items, UserDialogs dialogs)
    {
        for (int i = 0; i < items.size(); i++)
        {
            BAPI_Filename file = (BAPI_Filename) items.get(i);
            info.files.removeElement(file);
            designs.remove(file);
            walk(dialog, new RefFilenameMatch(file, this));
        }
    }

    /**
     * Gives the file line of items its new name, the file name that follows it; references to the
     * old name take the new one, quietly in its own design, marking the others modified.
     */
    public void runRenameFile(DefaultWorkerDialog dialog, Vector items, UserDialogs dialogs)
    {
        BAPI_FileLine line = (BAPI_FileLine) items.get(0);
        BAPI_Filename to = (BAPI_Filename) items.get(1);
        String from = line.filename;
        BAPI_DesignObject design = (BAPI_DesignObject) designs.get(line);
        design.filename = line.filename = to.filename;
        for (Enumeration e = info.files.elements(); e.hasMoreElements(); )
        {
            BAPI_Filename f = (BAPI_Filename) e.nextElement();
            EditorUtils.walkRefs(f, new ReferenceProgressListener(dialog));
            EditorUtils.walkRefs(f, (f == line) ? new RefFilenameChange(from, to, false) : new RefFilenameUpdate(from, to, true, this));
        }
    }

    public void removeFile(BAPI_FileLine line)
    {
        Vector items = new Vector();
        items.add(line);
        new DefaultWorkerDialog(DesignEditor.instance.desktop, "Remove File", "Removing references to " + line.filename,
            new RemoveFileWorker(this, items, EditorUtils.userDialogs, true), info.files.size() - 1);
    }

    public void renameFile(BAPI_FileLine line, String filename)
    {
        Vector items = new Vector();
        items.add(line);
        items.add(new BAPI_Filename());
        ((BAPI_Filename) items.get(1)).filename = filename;
        new DefaultWorkerDialog(DesignEditor.instance.desktop, "Rename File", "Changing references to " + line.filename,
            new RenameFileWorker(this, items, EditorUtils.userDialogs, true));
    }

    /** Deletes the file's design object, and the references with its type, name and path. */
    public void deleteDesign(BAPI_FileLine line)
    {
        BAPI_DesignObject design = (BAPI_DesignObject) designs.remove(line);
        info.files.removeElement(line);
        walk(null, new RefMatchAction(design.type, design.name, path(design.filename), this));
        EditorUtils.runLater(() -> refreshTree());
    }

    /** Renames the file's design object; references to its old name and path take the new name, file and path. */
    public void renameDesign(BAPI_FileLine line, String name)
    {
        BAPI_DesignObject design = (BAPI_DesignObject) designs.get(line);
        RenamedDesign source = new RenamedDesign(design, name);
        String oldName = design.name, oldPath = path(design.filename);
        design.name = name;
        design.filename = line.filename = source.getNewFilename();
        line.setModified(true);
        walk(null, new RefClassNameMatch(source, oldName, oldPath, this));
        EditorUtils.runLater(() -> refreshTree());
    }

    /** Checks the file's references against the project; gives those that point at no file of it. */
    public Vector checkReferences(BAPI_Filename file)
    {
        EditorUtils.userDialogs.reported.clear();
        new ReferenceScanTask(file, this, info).run();
        return EditorUtils.userDialogs.reported;
    }
}
