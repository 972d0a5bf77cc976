/*
 * Extends the plan menu for a running plan state machine with a "View RM" item placed above the
 * plan items. createItems() starts a second thread that waits for the plan lookup and fetches the
 * method and agent names through the node's connection. It then searches the plan, first for a
 * reasoning method text whose first token is the method name and then for a graph with that name.
 * updateItems() enables the item once either match is set; its action opens the matched text, or
 * else shows the matched graph in a graph window that is kept open across clicks.
 */
package aos.jack.ed.debugger.treeview;

import aos.gui.DefaultNode;
import aos.gui.DynamicMenu;
import aos.gui.MainFrame;
import aos.jack.dicts.BAPI_PlanGraph;
import aos.jack.dicts.BAPI_Text;
import aos.jack.ed.Text;
import aos.jack.jak.rvt.RVTString;
import aos.other.GraphDocWindow;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.Enumeration;

public class PlanFSMObjectMenu
   extends PlanObjectMenu
{
   /**
    * These fields are written by the lookup thread started in createItems() and read by the menu
    * action and by updateItems(). matchedTitle is set before matchedText, so a matched text is seen
    * with its title.
    */
   protected volatile Text matchedText = null;
   protected String matchedTitle = "";
   protected volatile String matchedGraphName = null;

   /**
    * At most one graph window per menu; it is reset to null when the user closes it, so the next
    * click opens a new one.
    */
   protected GraphDocWindow docWindow = null;
   /**
    * Stays "" when the agent name inspection returns null; it is passed to the graph window.
    */
   protected String agentName = "";

   private static final String VIEW_RM_TEXT = i18nResources.getStringProperty("menu.planFSM.viewRM.text");
   private DynamicMenu.Item viewRmItem;

   public void createItems()
   {
      super.createItems();

      new Thread()
      {
         public void run()
         {
            // The search below reads plan and titlePrefix, so the plan lookup must end first.
            try
            {
               lookup.join();
            }
            catch (InterruptedException e)
            {
               return;
            }
            // Both names come from inspectors run on the node's object: MethodNameFetch yields
            // null for objects that are not PlanFSM, which leaves both matches unset.
            RVTString method = (RVTString)
               node.getConnection().
               inspect(
                  node.getObject(),
                  "aos.jack.ed.debugger.treeview.MethodNameFetch", null
               );
            RVTString agent = (RVTString)
               node.getConnection().
               inspect(
                  node.getObject(),
                  "aos.jack.ed.debugger.treeview.AgentNameFetch", null
               );
            if (agent != null)
            {
               agentName = agent.val;
            }
            if (method != null)
            {
               String meth = method.val;

               // A null plan, as left by an empty GCodeFetch result, skips both searches, and the
               // item stays disabled.
               if (plan != null && plan.reasoning_methods != null)
               {
                  for (Enumeration e = plan.reasoning_methods.elements(); e.hasMoreElements();)
                  {
                     Object o = e.nextElement();
                     if (o instanceof BAPI_Text)
                     {
                        BAPI_Text t = (BAPI_Text) o;

                        // Parse the first token of the text...
                        String txt = t.val;
                        // The tokenizer skips leading comments, so for a text whose first line is
                        // a // comment followed by move(x), the first token is the word "move",
                        // since "(" ends the word.
                        StreamTokenizer st = new StreamTokenizer(new StringReader(txt));

                        st.slashSlashComments(true);
                        st.slashStarComments(true);
                        try
                        {
                           st.nextToken();
                        }
                        catch (Exception e2)
                        {
                           // Ignored; no token is read
                        }

                        // ...check if it is equal to method name
                        if (st.sval != null && meth.equals(st.sval))
                        {
                           // The first matching text wins; its title joins the plan's title prefix
                           // and the text's label.
                           matchedTitle =
                              titlePrefix + " " + t.lab;
                           matchedText = (Text) t;
                           break;
                        }
                     }
                  }
               }
               // Graphs are searched only when no reasoning method text matched, and the first
               // graph named like the method is kept.
               if (matchedText == null && plan != null && plan.graphs != null)
               {
                  for (Enumeration e = plan.graphs.elements(); e.hasMoreElements(); )
                  {
                     BAPI_PlanGraph g = (BAPI_PlanGraph) e.nextElement();
                     if (g != null && g.name != null && g.name.equals(meth))
                     {
                        matchedGraphName = meth;
                        break;
                     }
                  }
               }
            }
         }
      }.start();

      // Add "View RM" item; it is enabled once a matching method or graph is found
      items.add(0, viewRmItem = new DynamicMenu.Item(VIEW_RM_TEXT, false,
            new DynamicMenu.Action()
            {
               public void action(DefaultNode node, DynamicMenu.Item mi)
               {
                  // A matched text takes precedence over a matched graph.
                  if (matchedText != null)
                  {
                     openText(matchedText, matchedTitle);
                  }
                  else
                  {
                     if (matchedGraphName != null)
                     {
                        if (docWindow == null)
                        {
                           docWindow = new GraphDocWindow(plan, agentName, null);
                           docWindow.setWindowListener(new WindowAdapter()
                           {
                              public void windowClosing(WindowEvent e)
                              {
                                 docWindow = null;
                              }
                           });
                           docWindow.showOn(MainFrame.getDesktop());
                        }
                        // Runs on every click, whether the window was just created or reused.
                        docWindow.showGraph(matchedGraphName);
                     }
                  }
               }
            }
            ));
   }

   public void updateItems()
   {
      super.updateItems();

      // Only ever enables the item; until the search thread sets a match, it stays disabled.
      if (matchedText != null || matchedGraphName != null)
         viewRmItem.enabled = true;
   }
}
