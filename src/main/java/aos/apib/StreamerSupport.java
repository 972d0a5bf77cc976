package aos.apib;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Describes how the objects of one type are streamed: the type's name, its fields and its default
 * instance. The generated streamers set the field tables and override the reading, writing and
 * default methods; a plain data class may instead use the reflective streamer that the protected
 * constructor makes, which reads and writes the public fields named in its table.
 */
public abstract class StreamerSupport {

	//{{{  static fields
	/**
	 * False until initialize() has run. Before that, new objects keep null and false in place of
	 * their defaults.
	 */
	public static boolean initialized = false;

	/** Streamers by type name. */
	static Hashtable types = new Hashtable();

	/** Streamers by the class that they stream. */
	static Hashtable classes = new Hashtable();

	//}}}
	//{{{  instance fields
	public String __type;
	public String __icon;
	public String __comment;
	public String[] __field_names;
	public String[] __display_names;
	public int[] __field_types;
	public boolean[] __field_static;
	public boolean[] __field_hidden;
	public boolean[] __field_transient;
	public String[] __field_subtypes;
	public String[] __field_comments;
	public EnumInfo[] __enuminfos;
	public StreamerSupport[][] __allowed;
	public StreamerSupport[] baseclasses;

	/** The class that newInstance() makes, once set. */
	protected Class streamedType;

	/** The default instance of a reflective streamer. */
	protected Base defaultInstance;

	//}}}
	//{{{  field type codes
	public static final int
		BOOLEAN = 5,
		STRING = 8,
		OBJECT = 9,
		AGGREGATE = 10;

	//}}}
	//{{{  con/de structor
	public StreamerSupport() {
	}

	/**
	 * A reflective streamer for the class, with the given ":name" fields; the field types come from
	 * the class's fields: String, boolean, a Base, or an array or Collection of Base.
	 */
	protected StreamerSupport(String type, Class streamed, String... fieldNames) {
		__type = type;
		__field_names = fieldNames;
		setStreamedType(streamed);
		baseclasses = findBaseStreamer(streamed);
		register(type, this);
	}

	//}}}
	//{{{  registry
	/**
	 * Sets initialized and lets each registered streamer apply its defaults to its default instance.
	 * The starts call this once, before they read or make data objects.
	 */
	public static void initialize() {
		initialized = true;
		for (Enumeration e = types.elements(); e.hasMoreElements();)
			((StreamerSupport) e.nextElement()).init();
	}

	public static void register(String type, StreamerSupport streamer) {
		types.put(type, streamer);
	}

	/**
	 * The streamer registered for the type name, or null.
	 */
	public static StreamerSupport find(String type) {
		return (StreamerSupport) types.get(type);
	}

	public void setStreamedType(Class streamed) {
		streamedType = streamed;
		classes.put(streamed, this);
	}

	/**
	 * The streamer of the nearest superclass that has one, as a one-element array, or null.
	 */
	public static StreamerSupport[] findBaseStreamer(Class streamed) {
		for (Class c = streamed.getSuperclass(); c != null; c = c.getSuperclass()) {
			StreamerSupport base = (StreamerSupport) classes.get(c);
			if (base != null)
				return new StreamerSupport[] { base };
		}
		return null;
	}

	public StreamerSupport getBaseClassStreamer() {
		return (baseclasses == null || baseclasses.length == 0) ? null : baseclasses[0];
	}

	/**
	 * The base-class part of the object: the object itself, seen through the base streamer.
	 */
	public Base getBaseClass(Base base, int index) {
		return base;
	}

	/**
	 * A new object of the streamed type, or of new_instance() while none is set.
	 */
	public Base newInstance() {
		if (streamedType == null)
			return new_instance();
		try {
			return (Base) streamedType.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new Error("Cannot make a " + streamedType.getName() + ": " + e);
		}
	}

	//}}}
	//{{{  field access
	Field field(Base base, int index) {
		try {
			return base.getClass().getField(__field_names[index].substring(1));
		} catch (NoSuchFieldException e) {
			throw new Error(__type + " has no field " + __field_names[index]);
		}
	}

	/**
	 * The value of the field named by __field_names[index], without its ':'.
	 */
	public Object getField(Base base, int index) {
		try {
			return field(base, index).get(base);
		} catch (IllegalAccessException e) {
			throw new Error(e.toString());
		}
	}

	/**
	 * Sets the field named by __field_names[index].
	 */
	public void setField(Base base, int index, Object value) {
		try {
			field(base, index).set(base, value);
		} catch (IllegalAccessException e) {
			throw new Error(e.toString());
		}
	}

	/**
	 * The type code of field index, from __field_types or else from the class's field.
	 */
	int fieldType(Base base, int index) {
		if (__field_types != null)
			return __field_types[index];
		Class c = field(base, index).getType();
		if (c == boolean.class)
			return BOOLEAN;
		if (c == String.class)
			return STRING;
		if (c.isArray() || Collection.class.isAssignableFrom(c))
			return AGGREGATE;
		return OBJECT;
	}

	static Object[] toArray(Object aggregate) {
		return (aggregate instanceof Collection) ? ((Collection) aggregate).toArray() : (Object[]) aggregate;
	}

	//}}}
	//{{{  stream helpers
	/**
	 * Reports each element of the aggregate that cannot be streamed, and searches the others.
	 */
	public void checkNonApibAgg(OutStream os, Object[] aggregate) {
		if (aggregate == null)
			return;
		for (int i = 0; i < aggregate.length; i++) {
			if (aggregate[i] instanceof Base)
				((Base) aggregate[i]).getStreamer().findNonApib(os, (Base) aggregate[i]);
			else if (aggregate[i] != null)
				os.error(__type + ": cannot stream a " + aggregate[i].getClass().getName());
		}
	}

	/**
	 * The value escaped for a quoted string: backslash, quote, newline, return and tab.
	 */
	public String stringify_value(String value, Base base, String field) {
		if (value == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	//}}}
	//{{{  methods the generated streamers override; these work by reflection
	public Base getDefaultInstance() {
		if (defaultInstance == null)
			defaultInstance = newInstance();
		return defaultInstance;
	}

	protected void setup() {
	}

	protected void init() {
	}

	public boolean isDummy() {
		return false;
	}

	public Base new_instance() {
		return newInstance();
	}

	public Base[] new_array(int size) {
		return (Base[]) Array.newInstance(streamedType, size);
	}

	public boolean read(InStream p, Base vb) {
		for (int fnum = p.nextField(-1, this); fnum >= 0; fnum = p.nextField(fnum, this))
			if (!readField(p, vb, fnum))
				return false;
		return true;
	}

	public boolean readField(InStream p, Base vb, int num) {
		if (num > __field_names.length)
			return getBaseClassStreamer().readField(p, vb, num - 1 - __field_names.length);
		if (num == __field_names.length)
			return p.readBaseClasses(vb, this, 0);
		switch (fieldType(vb, num)) {
		case BOOLEAN:
			setField(vb, num, Boolean.valueOf(p.getBool()));
			break;
		case STRING:
			setField(vb, num, p.getString(false));
			break;
		case OBJECT:
			setField(vb, num, p.getObject());
			break;
		default:
			Class c = field(vb, num).getType();
			StreamerSupport element = c.isArray() ? (StreamerSupport) classes.get(c.getComponentType()) : null;
			Object[] a = p.getAggregate(element, __allowed == null ? null : __allowed[num]);
			if (a == null || c.isArray()) {
				setField(vb, num, a);
			} else {
				try {
					Collection list = (Collection) c.getDeclaredConstructor().newInstance();
					for (int i = 0; i < a.length; i++)
						list.add(a[i]);
					setField(vb, num, list);
				} catch (Exception e) {
					p.error(__type + ": cannot make a " + c.getName());
					return false;
				}
			}
		}
		return true;
	}

	public boolean write(OutStream p, Base vb) {
		Base def = getDefaultInstance();
		for (int fnum = p.nextField(-1, this); fnum >= 0; fnum = p.nextField(fnum, this)) {
			if (fnum == __field_names.length) {
				p.writeBaseClasses(vb, this);
				continue;
			}
			Object v = getField(vb, fnum), d = getField(def, fnum);
			switch (fieldType(vb, fnum)) {
			case BOOLEAN:
				p.putBool(((Boolean) v).booleanValue(), fnum, ((Boolean) d).booleanValue(), this);
				break;
			case STRING:
				p.putString((String) v, fnum, (String) d, this);
				break;
			case OBJECT:
				p.putObject((Base) v, fnum, (Base) d, this);
				break;
			default:
				p.putAggregate(toArray(v), fnum, toArray(d), this);
			}
		}
		return true;
	}

	public boolean isDefault(Base vb) {
		Base def = getDefaultInstance();
		for (int i = 0; i < __field_names.length; i++)
			if (!Util.valueEquals(getField(vb, i), getField(def, i)))
				return false;
		StreamerSupport base = getBaseClassStreamer();
		return base == null || base.isDefault(vb);
	}

	public void findNonApib(OutStream os, Base vb) {
		for (int i = 0; i < __field_names.length; i++) {
			Object v = getField(vb, i);
			if (v instanceof Base)
				((Base) v).getStreamer().findNonApib(os, (Base) v);
			else if (v instanceof Collection || v instanceof Object[])
				checkNonApibAgg(os, toArray(v));
		}
		StreamerSupport base = getBaseClassStreamer();
		if (base != null)
			base.findNonApib(os, vb);
	}

	//}}}
}
