/*
 * Stand-in for the agent kernel's BinaryBoolOp: the and (op 2) or the or (op 1) of two cursors or
 * conditions.
 */
package aos.jack.jak.cursor;

import aos.jack.jak.core.Generator;
import aos.jack.jak.core.Jak;

public class BinaryBoolOp extends Cursor
{
    Generator gen;
    byte op;
    short a, b;
    Cursor ca, cb;

    /** A cursor operand is made once here; a condition operand is tested at each holds(). */
    public BinaryBoolOp(Generator gen, Object logic, byte op, short a, boolean aIsCursor, short b, boolean bIsCursor)
        throws Exception
    {
        this.gen = gen;
        this.op = op;
        this.a = a;
        this.b = b;
        if (aIsCursor)
            ca = gen.genCursor(a);
        if (bIsCursor)
            cb = gen.genCursor(b);
    }

    boolean operand(Cursor c, short idx) throws Exception
    {
        return (c != null) ? c.holds() : gen.testCondition(idx);
    }

    public boolean holds() throws Exception
    {
        if (op == 2)
            return operand(ca, a) && operand(cb, b);
        if (op == 1)
            return operand(ca, a) || operand(cb, b);
        Jak.error("BinaryBoolOp: unknown operator " + op);
        return false;
    }
}
