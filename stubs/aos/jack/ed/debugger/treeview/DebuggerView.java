/*
 * Stand-in for the debugger's view of a running application and its connection to it: a tree of
 * the agents that run in this process, their running plans and the methods on each plan's task;
 * a right click on a plan or a method shows its menu. The connection inspects objects here.
 */
package aos.jack.ed.debugger.treeview;

import aos.apib.Base;
import aos.gui.DefaultNode;
import aos.gui.DynamicMenu;
import aos.gui.TreePanel;
import aos.jack.ed.DesignEditor;
import aos.jack.jak.agent.Agent;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.rvt.Inspector;
import aos.jack.jak.task.Task;

import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JInternalFrame;
import javax.swing.tree.DefaultTreeModel;

public class DebuggerView extends TreePanel
{
    public DebuggerView()
    {
        super("Debugger", new DefaultNode(null, "Agents"));
        DefaultNode root = (DefaultNode) tree.getModel().getRoot();
        for (Enumeration a = Agent.agents.elements(); a.hasMoreElements(); )
        {
            Agent agent = (Agent) a.nextElement();
            DefaultNode agentNode = new DefaultNode(agent, agent.name());
            root.add(agentNode);
            for (Enumeration t = agent.tasks.elements(); t.hasMoreElements(); )
            {
                Vector stack = ((Task) t.nextElement()).stack;
                if (stack.isEmpty() || !(stack.get(0) instanceof PlanFSM))
                    continue;
                Plan plan = ((PlanFSM) stack.get(0)).getPlan();
                RVTNode planNode = new RVTNode(this, plan, plan.getClass().getName(), new PlanObjectMenu());
                agentNode.add(planNode);
                for (int i = 0; i < stack.size(); i++)
                {
                    if (!(stack.get(i) instanceof PlanFSM))
                        continue;
                    PlanFSM method = (PlanFSM) stack.get(i);
                    planNode.add(new RVTNode(this, method, method.stateInfo(), new PlanFSMObjectMenu()));
                }
            }
        }
        ((DefaultTreeModel) tree.getModel()).reload();
        for (int i = 0; i < tree.getRowCount(); i++)
            tree.expandRow(i);
    }

    /** Opens a view of the agents that run in this process on the editor's desktop. */
    public static void open(DesignEditor editor)
    {
        DebuggerView view = new DebuggerView();
        JInternalFrame frame = view.getInternalFrame();
        frame.setBounds(440, 10, 440, 400);
        editor.desktop.add(frame);
        frame.setVisible(true);
    }

    /** The answer of the named Inspector about the object; here it runs in this process. */
    public Base inspect(Object object, String inspector, Base opts)
    {
        try
        {
            return ((Inspector) Class.forName(inspector).getDeclaredConstructor().newInstance()).process(object, opts);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("no inspector " + inspector, e);
        }
    }

    /** A plan's or a method's menu, brought up to date. */
    protected void popup(DefaultNode node, MouseEvent e)
    {
        if (!(node instanceof RVTNode))
            return;
        RVTObjectMenu menu = ((RVTNode) node).menu;
        menu.updateItems();
        DynamicMenu.popup(node, menu.items).show(tree, e.getX(), e.getY());
    }
}
