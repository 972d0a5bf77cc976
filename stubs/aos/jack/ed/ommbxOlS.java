/*
 * Stand-in for the editor's project dialog: lists the open project's design files. Closing it
 * tells its handler, with rc 0.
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

public class ommbxOlS extends JDialog
{
    public ommbxOlS(Component parent, final DialogHandler handler)
    {
        super(parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent), "Project files");
        Vector names = new Vector();
        for (Enumeration e = oizMvOlL.oPxMvRsN.ormbuoSo.info.files.elements(); e.hasMoreElements(); )
            names.add(((BAPI_FileLine) e.nextElement()).filename);
        getContentPane().add(new JScrollPane(new JList(names)));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            public void windowClosed(WindowEvent e)
            {
                handler.handle(ommbxOlS.this, 0, null);
            }
        });
        setSize(320, 200);
        setLocationRelativeTo(parent);
        setVisible(true);
    }

    /** Brings the dialog back. */
    public void oRsuizWO()
    {
        setVisible(true);
        toFront();
    }
}
