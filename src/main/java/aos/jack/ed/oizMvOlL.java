package aos.jack.ed;

import aos.apib.StreamerSupport;
import aos.gui.DefaultNode;
import aos.gui.JacobFieldEditor;
import aos.gui.MainFrame;
import aos.gui.TreePanel;
import aos.other.ocxWOCno;

import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The editor's main window: a desktop that shows the open project's design tree, with menu items
 * to open a project, show the panel and toggle the project dialog. Run as a program, it opens the
 * project file that it is given, if any.
 */
public class oizMvOlL
   extends MainFrame
{
   /** The running window. */
   public static oizMvOlL oPxMvRsN;

   /** The field updaters, by the class name that their objects' getClassName() gives. */
   public static Hashtable oORssuoL = new Hashtable();

   /** The project dialog, while it is open. */
   static ommbxOlS opboSNmC;

   /** The open project, or null. */
   public owwvnoLI ormbuoSo;

   /** The open project's tree panel, or null. */
   public TreePanel oLoLIboI;

   /** The panel window, once made. */
   public ocxWOCno oxrdICzM;

   /**
    * The field editors of a class; onwLIP0z() is called after one of them has changed a field.
    */
   public static class JacobFieldUpdater
   {
      public JacobFieldEditor[] editors;

      public JacobFieldUpdater(JacobFieldEditor[] editors)
      {
         this.editors = editors;
      }

      /** Updates what depends on the fields, after an edit. */
      public void onwLIP0z()
      {
      }
   }

   public oizMvOlL()
   {
      super("Design Editor");
      oPxMvRsN = this;
      JMenu file = new JMenu("File");
      JMenu view = new JMenu("View");
      item(file, "Open Project...", new DialogOpenListener(this));
      item(view, "Show Panel", new ShowPanelListener(this));
      item(view, "Project Files", new ToggleDialogListener(this));
      item(view, "Debugger", e -> aos.jack.ed.debugger.treeview.DebuggerView.open(this));
      JMenuBar bar = new JMenuBar();
      bar.add(file);
      bar.add(view);
      setJMenuBar(bar);
      setDefaultCloseOperation(EXIT_ON_CLOSE);
      setSize(900, 650);
   }

   static JMenuItem item(JMenu menu, String text, ActionListener listener)
   {
      JMenuItem item = new JMenuItem(text);
      item.addActionListener(listener);
      menu.add(item);
      return item;
   }

   /** Its window. */
   public JFrame owinxWni()
   {
      return this;
   }

   /** The node selected in the open project's tree, or null. */
   public DefaultNode oNzWOlLi()
   {
      TreePath path = (oLoLIboI == null) ? null : oLoLIboI.getTree().getSelectionPath();
      return (path == null) ? null : (DefaultNode) path.getLastPathComponent();
   }

   /** Shows the node in the panel. */
   public void oPLIboIm(DefaultNode node)
   {
      if (oxrdICzM != null)
         oxrdICzM.setNode(node);
   }

   /**
    * Opens the project file of the directory and shows its tree. A file that is not a project is
    * reported, and nothing changes; no file (a cancelled choice) does nothing.
    */
   public static void oRNdc0zW(String file, String dir)
   {
      if (file == null)
         return;
      owwvnoLI project;
      try
      {
         project = new owwvnoLI(file, dir);
      }
      catch (IOException | RuntimeException e)
      {
         oirrMvpd.oOMDWprr(oPxMvRsN, "Cannot open " + file + ": " + e.getMessage());
         return;
      }
      oizMvOlL editor = oPxMvRsN;
      if (editor.oLoLIboI != null)
         editor.oLoLIboI.getInternalFrame().dispose();
      editor.ormbuoSo = project;
      editor.oLoLIboI = new TreePanel(project.info.name, project.tree());
      editor.oLoLIboI.addMouseAdapter(new TreePanelClickAdapter());
      JInternalFrame frame = editor.oLoLIboI.getInternalFrame();
      frame.setBounds(10, 10, 420, 560);
      editor.desktop.add(frame);
      frame.setVisible(true);
      owwvnoLI.onvprdin();
   }

   public static void main(final String[] args)
   {
      StreamerSupport.initialize();
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            new oizMvOlL().setVisible(true);
            if (args.length > 0)
            {
               File f = new File(args[0]).getAbsoluteFile();
               oRNdc0zW(f.getName(), f.getParent());
            }
         }
      });
   }
}
