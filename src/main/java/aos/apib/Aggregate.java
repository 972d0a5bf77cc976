package aos.apib;

import java.util.Enumeration;

/**
 * A collection of objects that is traversed element by element.
 */
public interface Aggregate {

	public Enumeration elements();
}
