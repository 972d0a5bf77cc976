/*
 * Inspector that wraps a PlanFSM's method name in an RVTString and returns null for any other
 * object.
 */
package aos.jack.ed.debugger.treeview;

import aos.apib.Base;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.rvt.Inspector;
import aos.jack.jak.rvt.RVTString;

public class MethodNameFetch
   implements Inspector
{

   public Base process(Object vis, Base opts)
   {
      if (vis != null && (vis instanceof PlanFSM))
      {
         return new RVTString(((PlanFSM)vis).methodName());
      }

      return null;
   }
}
