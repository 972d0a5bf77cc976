package aos.jack.ed;

import aos.jack.dicts.BAPI_Text;

/**
 * The editor's text of a design object.
 */
public class Text
   extends BAPI_Text
{
}
