package aos.jack.ed;

import aos.jack.dicts.BAPI_Text;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.InternalFrameListener;

/**
 * The editor's text of a design object.
 */
public class Text
   extends BAPI_Text
{
   /**
    * Opens a window with the title on the desktop that shows the value, at x, y, or at a default
    * place when they are -1. A read-only value cannot be edited there; the listener, if any, is
    * told of the window's events.
    */
   public void showWindow(JDesktopPane desktop, boolean readOnly, int x, int y,
                        InternalFrameListener listener, String title)
   {
      JTextArea area = new JTextArea(val);
      area.setEditable(!readOnly);
      JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
      frame.setContentPane(new JScrollPane(area));
      if (listener != null)
         frame.addInternalFrameListener(listener);
      int place = 40 + desktop.getAllFrames().length % 8 * 20;
      frame.setBounds(x < 0 ? place : x, y < 0 ? place : y, 520, 300);
      desktop.add(frame);
      frame.setVisible(true);
   }
}
