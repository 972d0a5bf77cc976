package aos.jack.ed;

import aos.apib.TypeDict;
import aos.jack.dicts.BAPI_Event;
import aos.jack.dicts.BAPI_Java;
import aos.jack.dicts.BAPI_Plan;
import aos.jack.dicts.BAPI_PlanGraph;
import aos.jack.dicts.BAPI_ProjectInfo;
import aos.jack.dicts.BAPI_TextLine;

/**
 * The type dictionary of the editor's classes, for the gcode of plans and for project files.
 */
public class GCodeEnv
{
   protected TypeDict dict = new TypeDict();

   /**
    * Fills the dictionary.
    */
   public void fill()
   {
      dict.put("BAPI_Plan", BAPI_Plan.class);
      dict.put("BAPI_Text", Text.class);
      dict.put("BAPI_Text#aos.jack.ed.ReasoningMethod", Text.class);
      dict.put("BAPI_Java", BAPI_Java.class);
      dict.put("BAPI_FileRef", FileRef.class);
      dict.put("BAPI_TextLine", BAPI_TextLine.class);
      dict.put("BAPI_PlanGraph", BAPI_PlanGraph.class);
      dict.put("BAPI_ProjectInfo", BAPI_ProjectInfo.class);
      dict.put("BAPI_FileLine", FileLine.class);
      dict.put("BAPI_Event", BAPI_Event.class);
      dict.put("BAPI_EventField", EvField.class);
   }

   /**
    * Gives the dictionary.
    */
   public TypeDict getDict()
   {
      return dict;
   }
}
