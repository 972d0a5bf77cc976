package aos.jack.ed;

import aos.swing.util.DefaultWorkerRunnable;

import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * Rename File's worker
 * <p>
 * Runs a dialog task of its owner in the background and updates
 * the GUI when it is finished.
 */
class RenameFileWorker extends DefaultWorkerRunnable
{

   private final UserDialogs dialogs;
   private final Vector items;
   private final Project owner;
   private final boolean showResult;


   RenameFileWorker(Project owner, Vector items, UserDialogs dialogs, boolean showResult)
   {
      super();
      this.owner = owner;
      this.items = items;
      this.dialogs = dialogs;
      this.showResult = showResult;
      
   }

   /**
    * Performs the task outside the EventDispatchThread.
    */
   public void run() {
      // Runs the owner's task on the worker thread. Nothing here touches the GUI.
      owner.runRenameFile(dialog, items, dialogs);
   }

   /**
    * The run method does not operate on the GUI, since it might be run
    * in a non-EventDispatchThread. Here we can manipulate the GUI
    * safely, since the update is run in the
    * EventDispatchThread.
    */
   public void finished() {
      // The GUI update is queued on the event dispatch thread. refreshTree() always runs, and the
      // result is shown only when showResult is set.
      SwingUtilities.invokeLater(new Runnable() {

         public void run() {
            Project.refreshTree();
            if (showResult)
            {
               // items is the same Vector that was handed to the task in run().
               aos.jack.ed.Project.showDone(items);
            }
         }

      });
   }

}
