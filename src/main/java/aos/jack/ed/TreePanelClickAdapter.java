package aos.jack.ed;

import aos.gui.TreePanel;
import aos.gui.TreePanelMouseAdapter;

import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

/**
 * An adapter built on top of the TreePanelMouseAdapter.
 * <p>
 * When the mouse is clicked within a tree panel, the adapter selects
 * the panel's internal frame and then gives focus to its tree.
 * @see aos.gui.TreePanelMouseAdapter
 */
class TreePanelClickAdapter extends TreePanelMouseAdapter
{
   public void mouseClicked(final TreePanel panel, MouseEvent event)
   {
      JInternalFrame iframe = panel.getInternalFrame();

      if (iframe != null)
      {
         // Clicks in a frame that is already selected change neither selection nor focus.
         if (!iframe.isSelected())
         {
            try
            {
               // If this is vetoed, the exception skips the focus request below, so nothing is
               // queued.
               iframe.setSelected(true);
               // Make sure tree gets focus
               SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     panel.getTree().requestFocus();
                  }
               });
            }
            catch (PropertyVetoException e)
            {
               // Selection vetoed; ignore
            }
         }
      }
   }
}
