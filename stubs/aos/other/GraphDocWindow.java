/*
 * Stand-in for the editor's graph documentation window: a window that shows a graph of a plan, with
 * the plan's name and the agent that runs it.
 */
package aos.other;

import aos.jack.dicts.BAPI_Plan;

import java.awt.Frame;
import java.awt.event.WindowListener;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JTextArea;

public class GraphDocWindow extends JDialog
{
    protected BAPI_Plan plan;
    protected String agent;
    protected JTextArea text = new JTextArea(3, 36);

    /** The window for the plan's graphs; owner is the frame that owns it, or null. */
    public GraphDocWindow(BAPI_Plan plan, String agent, Frame owner)
    {
        super(owner, "Graph Documentation");
        this.plan = plan;
        this.agent = agent;
        text.setEditable(false);
        setContentPane(text);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** Tells l of the window's events. */
    public void setWindowListener(WindowListener l)
    {
        addWindowListener(l);
    }

    /** Shows the window over the desktop. */
    public void showOn(JDesktopPane desktop)
    {
        pack();
        setLocationRelativeTo(desktop);
        setVisible(true);
    }

    /** Shows the named graph of the plan, in front. */
    public void showGraph(String graph)
    {
        text.setText("Plan: " + plan.name + "\nAgent: " + agent + "\nGraph: " + graph);
        toFront();
    }
}
