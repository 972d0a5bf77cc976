/*
 * Stand-in for the editor's MainFrame: the main window, whose desktop holds the editor's frames.
 */
package aos.gui;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

public class MainFrame extends JFrame
{
    /** The main window last made. */
    protected static MainFrame current;

    public JDesktopPane desktop = new JDesktopPane();

    public MainFrame(String title)
    {
        super(title);
        current = this;
        setContentPane(desktop);
    }

    public static JDesktopPane getDesktop()
    {
        return current.desktop;
    }
}
