/*
 * Stand-in for the agent kernel's GCodeProvider: a compiled plan that gives its plan graph.
 */
package aos.jack.util;

import aos.apib.Base;
import aos.apib.TypeDict;

public interface GCodeProvider
{
    Base getGCode(TypeDict dict);
}
