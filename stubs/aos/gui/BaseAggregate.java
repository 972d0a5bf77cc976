/*
 * Stand-in for the editor's BaseAggregate: a list of data objects that the editor shows as one
 * node, and from which an element can be removed.
 */
package aos.gui;

import aos.apib.Aggregate;

import java.util.Vector;

public class BaseAggregate extends Vector implements Aggregate
{
    public void rm(Object o)
    {
        removeElement(o);
    }
}
