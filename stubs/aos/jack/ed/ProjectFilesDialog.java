/*
 * Stand-in for the editor's project dialog: lists the open project's design files, shown and hidden
 * in turn. Closing it tells its handler, with rc 0.
 */
package aos.jack.ed;

import aos.jack.dicts.BAPI_FileLine;
import aos.swing.util.DialogHandler;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class ProjectFilesDialog extends JDialog
{
    protected JList list = new JList();

    public ProjectFilesDialog(Component parent, final DialogHandler handler)
    {
        super(parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), "Project files");
        getContentPane().add(new JScrollPane(list));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                handler.handle(ProjectFilesDialog.this, 0, null);
            }
        });
        setSize(320, 200);
        setLocationRelativeTo(parent);
        toggle();
    }

    /** Hides the dialog while it shows; else shows it with the files of the project open now. */
    public void toggle()
    {
        if (isVisible())
        {
            setVisible(false);
            return;
        }
        listFiles();
        setVisible(true);
        toFront();
    }

    /** Lists the files of the project open now. */
    public void listFiles()
    {
        Vector names = new Vector();
        for (Enumeration e = DesignEditor.instance.project.info.files.elements(); e.hasMoreElements(); )
            names.add(((BAPI_FileLine) e.nextElement()).filename);
        list.setListData(names);
    }
}
