package aos.apib;

import java.util.Hashtable;

/**
 * Maps type names, as a stream gives them, to the classes that are made for them.
 */
public class TypeDict {

	protected Hashtable classes = new Hashtable();

	public void put(String type, Class c) {
		classes.put(type, c);
	}

	/**
	 * The class for the type name, or null.
	 */
	public Class get(String type) {
		return (Class) classes.get(type);
	}
}
