/*
 * Stand-in for the agent kernel's Generator: makes a method's objects, cursors, sub-FSMs and tests
 * by index.
 */
package aos.jack.jak.core;

import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.fsm.FSM;

public interface Generator
{
    Object genObject(int index);

    Cursor genCursor(int index) throws Exception;

    FSM genFSM(int index) throws Exception;

    boolean testCondition(int index) throws Exception;
}
