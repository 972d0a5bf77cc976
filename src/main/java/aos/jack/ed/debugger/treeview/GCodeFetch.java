/*
 * Inspector that turns a plan, or the plan behind a PlanFSM, into its GCode, using one shared
 * GCodeEnv dictionary filled once at class load; other objects yield null.
 */
package aos.jack.ed.debugger.treeview;

import aos.apib.Base;
import aos.jack.ed.GCodeEnv;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.rvt.Inspector;
import aos.jack.util.GCodeProvider;

public class GCodeFetch
   implements Inspector
{
   static GCodeEnv env = new GCodeEnv();


   static
   {
      env.fill();
   }

   public Base process(Object vis, Base opts)
   {
      if (vis != null && (vis instanceof PlanFSM))
      {
         vis = ((PlanFSM)vis).getPlan();
      }
      if (vis != null && (vis instanceof GCodeProvider))
      {
         return ((GCodeProvider) vis).getGCode(env.getDict());
      }

      return null;
   }
}
