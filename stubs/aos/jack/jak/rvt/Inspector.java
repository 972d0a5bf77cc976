/*
 * Stand-in for the agent kernel's Inspector: looks into a running object and answers with data.
 */
package aos.jack.jak.rvt;

import aos.apib.Base;

public interface Inspector
{
    Base process(Object target, Base request);
}
