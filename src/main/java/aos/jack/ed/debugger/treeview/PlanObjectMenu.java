/*
 * Builds the debugger tree's context menu for a plan object. createItems() starts a thread that
 * asks the node's connection to run GCodeFetch on the node's object, then stores the resulting
 * title prefix and plan. Meanwhile it adds three items that start disabled. updateItems() enables
 * each item once the plan is known and the matching doc, relevance or context text exists, and
 * each item's action opens that text in a window through openText().
 */
package aos.jack.ed.debugger.treeview;

import aos.gui.DefaultNode;
import aos.gui.DynamicMenu;
import aos.jack.dicts.BAPI_Plan;
import aos.jack.ed.DesignEditor;
import aos.jack.ed.EditorUtils;
import aos.jack.ed.Text;

public class PlanObjectMenu
   extends RVTObjectMenu
{
   /**
    * plan stays null until the lookup thread finishes, and also when the inspection returns
    * nothing. It is set after titlePrefix, so a thread that sees the plan sees its prefix too.
    */
   protected volatile BAPI_Plan plan = null;
   protected String titlePrefix = "";
   /** The lookup thread, which PlanFSMObjectMenu's lookup waits for. */
   protected Thread lookup;


   /**
    * Menu labels and title postfixes are read from i18nResources once, when the class initializes.
    */
   private static final String VIEW_PLAN_DOC_TEXT = i18nResources.getStringProperty("menu.plan.viewPlanDoc.text");
   private static final String VIEW_RELEVANCE_TEXT = i18nResources.getStringProperty("menu.plan.viewRelevance.text");
   private static final String VIEW_CONTEXT_TEXT = i18nResources.getStringProperty("menu.plan.viewContext.text");


   private static final String DOC_POSTFIX_TEXT = 
      i18nResources.getStringProperty("title.menu.plan.documentation.postfix.text");
   private static final String RELEVANCE_POSTFIX_TEXT = 
      i18nResources.getStringProperty("title.menu.plan.relevance.postfix.text");
   private static final String CONTEXT_POSTFIX_TEXT = 
          i18nResources.getStringProperty("title.menu.plan.context.postfix.text");
   
   private DynamicMenu.Item docItem;
   private DynamicMenu.Item relevantItem;
   private DynamicMenu.Item contextItem;

   public void createItems()
   {
      super.createItems();

      lookup = new Thread()
      {
         public void run()
         {
            // Runs through the node's connection on this thread, so createItems() returns without
            // waiting for the result.
            BAPI_Plan found = (BAPI_Plan)
               node.getConnection().
               inspect(
                  node.getObject(),
                  "aos.jack.ed.debugger.treeview.GCodeFetch", null
               );
            // This is called even when the plan is null.
            titlePrefix = EditorUtils.planTitlePrefix(found);
            plan = found;
         }
      };
      lookup.start();

      // Add separator, then "View Context" item
      items.add(0, null);
      // Each item is inserted at index 0, so the menu ends up starting with doc, relevance,
      // context and the separator, followed by the items from super.createItems().
      items.add(0, contextItem = new DynamicMenu.Item(VIEW_CONTEXT_TEXT, false,
            new DynamicMenu.Action()
            {
               public void action(DefaultNode node, DynamicMenu.Item mi)
               {
                  // This item is enabled by updateItems() only when plan and plan.context are both
                  // non-null.
                  openText((Text) plan.context,
                           titlePrefix + " " + contextPostfix());
               }
            }
            ));

      // Add "View Relevance" item
      items.add(0, relevantItem = new DynamicMenu.Item(VIEW_RELEVANCE_TEXT, false,
            new DynamicMenu.Action()
            {
               public void action(DefaultNode node, DynamicMenu.Item mi)
               {
                  // Like the context action, this relies on the item being enabled only after
                  // updateItems() saw plan and plan.relevant non-null.
                  openText((Text) plan.relevant,
                           titlePrefix + " " + relevancePostfix());
               }
            }
            ));

      // Add "View Plan Doc" item
      items.add(0, docItem = new DynamicMenu.Item(VIEW_PLAN_DOC_TEXT, false,
            new DynamicMenu.Action()
            {
               public void action(DefaultNode node, DynamicMenu.Item mi)
               {
                  openText((Text) plan.doc,
                           titlePrefix + " " + docPostfix());
               }
            }
            ));
   }

   /**
    * A null text opens nothing. The window title joins the node title, " : " and the label, so
    * node title "Plan A" with label "P Context" gives "Plan A : P Context".
    */
   public void openText(Text text, String label)
   {
      if (text != null)
      {
         text.showWindow(DesignEditor.instance.desktop, true, -1, -1, null,
                          node.getTitle(null) +
                          " : " + label);
      }
   }

   public void updateItems()
   {
      super.updateItems();

      // While the lookup is still running, plan is null and the flags keep their values, which
      // start false; the items are enabled on a later call once the plan arrives.
      if (plan != null)
      {
         docItem.enabled = plan.doc != null;
         relevantItem.enabled = plan.relevant != null;
         contextItem.enabled = plan.context != null;
      }
   }

   static String contextPostfix()
   {
      return CONTEXT_POSTFIX_TEXT;
   }

   static String relevancePostfix()
   {
      return RELEVANCE_POSTFIX_TEXT;
   }

   static String docPostfix()
   {
      return DOC_POSTFIX_TEXT;
   }
}
