package aos.apib;

import java.util.Enumeration;

/**
 * A streamable object that also holds a list of elements.
 */
public interface BaseList extends Base {

	public Enumeration elements();
}
