package aos.jack.ed;

import aos.apib.StreamerSupport;
import aos.gui.DefaultNode;
import aos.gui.JacobFieldEditor;
import aos.gui.MainFrame;
import aos.gui.TreePanel;
import aos.jack.dicts.BAPI_FileLine;
import aos.jack.ed.debugger.treeview.DebuggerView;
import aos.other.PanelFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The editor's main window: a desktop that shows the open project's design tree, with menu items
 * to open a project, show the panel, toggle the project dialog, open the debugger's view of the
 * agents running here, and run the reference jobs on the file of the selected node. Run as a program, it opens the project file that it is given, if any.
 */
public class DesignEditor
   extends MainFrame
{
   /** The running window. */
   public static DesignEditor instance;

   /** The field updaters, by the class name that their objects' getClassName() gives. */
   public static Hashtable fieldUpdaters = new Hashtable();

   /** The project dialog, while it is open. */
   static ProjectFilesDialog filesDialog;

   /** The open project, or null. */
   public Project project;

   /** The open project's tree panel, or null. */
   public TreePanel treePanel;

   /** The panel window, once made. */
   public PanelFrame panel;

   /**
    * The field editors of a class; fieldChanged() is called after one of them has changed a field.
    */
   public static class JacobFieldUpdater
   {
      public JacobFieldEditor[] editors;

      public JacobFieldUpdater(JacobFieldEditor[] editors)
      {
         this.editors = editors;
      }

      /** Updates what depends on the fields, after an edit. */
      public void fieldChanged()
      {
      }
   }

   public DesignEditor()
   {
      super("Design Editor");
      instance = this;
      JMenu file = new JMenu("File");
      JMenu view = new JMenu("View");
      item(file, "Open Project...", new DialogOpenListener(this));
      item(view, "Show Panel", new ShowPanelListener(this));
      item(view, "Project Files", new ToggleDialogListener(this));
      item(view, "Debugger", new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            DebuggerView.open(DesignEditor.this);
         }
      });
      JMenu references = new JMenu("References");
      ActionListener job = new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            references(e.getActionCommand());
         }
      };
      String[] jobs = { "Remove File", "Rename File...", "Delete Design", "Rename Design...", "Check References" };
      for (int i = 0; i < jobs.length; i++)
         item(references, jobs[i], job);
      JMenuBar bar = new JMenuBar();
      bar.add(file);
      bar.add(view);
      bar.add(references);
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
   public JFrame getFrame()
   {
      return this;
   }

   /** The node selected in the open project's tree, or null. */
   public DefaultNode getSelectedNode()
   {
      TreePath path = (treePanel == null) ? null : treePanel.getTree().getSelectionPath();
      return (path == null) ? null : (DefaultNode) path.getLastPathComponent();
   }

   /** Shows the node in the panel. */
   public void showInPanel(DefaultNode node)
   {
      if (panel != null)
         panel.setNode(node);
   }

   /**
    * Runs a References job on the file line of the selected node, or of the node it is under.
    */
   void references(String job)
   {
      BAPI_FileLine file = null;
      for (DefaultNode n = getSelectedNode(); n != null && file == null; n = (DefaultNode) n.getParent())
         if (n.getUserObject() instanceof BAPI_FileLine)
            file = (BAPI_FileLine) n.getUserObject();
      if (file == null)
      {
         EditorUtils.showMessage(this, "Select a file of the project first.");
         return;
      }
      String name = null;
      if (job.endsWith("..."))
      {
         name = JOptionPane.showInputDialog(this, job.replace("...", " to"), job.startsWith("Rename File")
            ? file.filename : ((aos.jack.dicts.BAPI_DesignObject) project.designs.get(file)).name);
         if (name == null)
            return;
      }
      if (job.equals("Remove File"))
         project.removeFile(file);
      else if (job.equals("Rename File..."))
         project.renameFile(file, name);
      else if (job.equals("Delete Design"))
         project.deleteDesign(file);
      else if (job.equals("Rename Design..."))
         project.renameDesign(file, name);
      else
      {
         Vector problems = project.checkReferences(file);
         String text = "All references of " + file.filename + " point at files of the project.";
         if (!problems.isEmpty())
            text = String.join("\n", problems);
         EditorUtils.showMessage(this, text);
      }
   }

   /**
    * Opens the project file of the directory and shows its tree. A file that is not a project is
    * reported, and nothing changes; no file (a cancelled choice) does nothing.
    */
   public static void openProject(String file, String dir)
   {
      if (file == null)
         return;
      Project project;
      try
      {
         project = new Project(file, dir);
      }
      catch (IOException | RuntimeException e)
      {
         EditorUtils.showMessage(instance, "Cannot open " + file + ": " + e.getMessage());
         return;
      }
      DesignEditor editor = instance;
      if (editor.treePanel != null)
         editor.treePanel.getInternalFrame().dispose();
      editor.project = project;
      editor.treePanel = new TreePanel(project.info.name, project.tree());
      editor.treePanel.addMouseAdapter(new TreePanelClickAdapter());
      JInternalFrame frame = editor.treePanel.getInternalFrame();
      frame.setBounds(10, 10, 560, 560);
      editor.desktop.add(frame);
      frame.setVisible(true);
      Project.refreshTree();
      // the panel and the project dialog show the project open now
      editor.showInPanel(null);
      if (filesDialog != null)
         filesDialog.listFiles();
   }

   public static void main(final String[] args)
   {
      StreamerSupport.initialize();
      SwingUtilities.invokeLater(new Runnable()
      {
         public void run()
         {
            new DesignEditor().setVisible(true);
            if (args.length > 0)
            {
               File f = new File(args[0]).getAbsoluteFile();
               openProject(f.getName(), f.getParent());
            }
         }
      });
   }
}
