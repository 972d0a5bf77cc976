package aos.jack.ed;

import aos.apib.TypeDict;
import aos.jack.dicts.BAPI_FileRef;
import aos.jack.dicts.BAPI_Java;
import aos.jack.dicts.BAPI_Plan;
import aos.jack.dicts.BAPI_TextLine;

/**
 * The type dictionary for decoding the gcode of plans into the editor's classes.
 */
public class GCodeEnv
{
   protected TypeDict dict = new TypeDict();

   /**
    * Fills the dictionary.
    */
   public void oPwwwvOl()
   {
      dict.put("BAPI_Plan", BAPI_Plan.class);
      dict.put("BAPI_Text", Text.class);
      dict.put("BAPI_Text#aos.jack.ed.ReasoningMethod", Text.class);
      dict.put("BAPI_Java", BAPI_Java.class);
      dict.put("BAPI_FileRef", BAPI_FileRef.class);
      dict.put("BAPI_TextLine", BAPI_TextLine.class);
   }

   /**
    * Gives the dictionary.
    */
   public TypeDict orClLSNm()
   {
      return dict;
   }
}
