package aos.jack.ed.debugger.treeview;

import aos.apib.Base;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.rvt.Inspector;
import aos.jack.jak.rvt.RVTString;

public class AgentNameFetch
   implements Inspector
{

   public Base process(Object vis, Base opts)
   {
      // Only a PlanFSM is handled: it gives the name of the agent that runs it.
      if (vis != null && (vis instanceof PlanFSM))
      {
         return new RVTString(((PlanFSM)vis).getAgent().name());
      }

      return null;
   }
}
