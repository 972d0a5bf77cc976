/*
 * Static helpers for showing messages, asking questions and placing windows; most methods return
 * at once without showing anything. The asking methods give fixed answers: askQuestion returns 0,
 * the two askString methods return their prompt or their supplied text, and getMessage returns the
 * ID it was passed. Only centreDialog acts on a window, positioning it from the screen size and
 * its own bounds.
 */
package bluej.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.JDialog;

public class DialogManager
{
    public static void showMessage(Component parent, String msgID)
    { }

    public static void showMessageWithText(Component parent, String msgId, String text)
    { }

    public static void showText(Component parent, String text)
    { }

    public static void showError(Component parent, String msgId)
    { }

    public static void showErrorWithText(Component parent, String msgId, String detail)
    { }

    public static int askQuestion(Component parent, String question)
    {
        return 0;
    }

    public static String askString(Component parent, String prompt)
    {
        return prompt;
    }

    public static String askString(Component parent, String prompt, String text)
    {
        return text;
    }

    public static String getMessage(String msgID)
    {
        return msgID;
    }
    
    public static void NYI(Component parent)
    { }
    
    /**
     * Centres a dialog on the screen and requests focus for it.
     */
    public static void centreDialog(JDialog dialog)
    {
        Dimension screenSize = dialog.getToolkit().getScreenSize();
        Rectangle bounds = dialog.getBounds();
        // With a 1920 by 1080 screen and a 400 by 300 dialog, the top-left corner goes to (760,
        // 390). The dialog must already have its final size, or it ends up off centre.
        dialog.setLocation((screenSize.width - bounds.width)/2,
                           (screenSize.height - bounds.height)/2);
        dialog.requestFocus();
    }

    public static void centreWindow(Window child, Window parent)
    {}

    public static void tileWindow(Window child, Window parent)
    { }
}
