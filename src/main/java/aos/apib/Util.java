package aos.apib;

import java.util.Collection;

/**
 * equals and hashCode of streamable objects, by the fields that their streamers name.
 */
public class Util {

	//{{{  public static int hashCode(Base base)
	public static int hashCode(Base base) {
		int h = base.getStreamer().__type.hashCode();
		for (StreamerSupport s = base.getStreamer(); s != null; s = s.getBaseClassStreamer())
			for (int i = 0; i < s.__field_names.length; i++)
				h = 31 * h + valueHash(s.getField(base, i));
		return h;
	}

	//}}}
	//{{{  public static boolean equals(Base a, Base b)
	/**
	 * True when both have the same streamer and all their fields, those of base classes included,
	 * are equal; arrays and collections element by element.
	 */
	public static boolean equals(Base a, Base b) {
		if (a == b)
			return true;
		if (b == null || a.getStreamer() != b.getStreamer())
			return false;
		for (StreamerSupport s = a.getStreamer(); s != null; s = s.getBaseClassStreamer())
			for (int i = 0; i < s.__field_names.length; i++)
				if (!valueEquals(s.getField(a, i), s.getField(b, i)))
					return false;
		return true;
	}

	//}}}
	//{{{  static boolean valueEquals(Object a, Object b)
	static boolean valueEquals(Object a, Object b) {
		if (a == b)
			return true;
		if (a == null || b == null)
			return false;
		if ((a instanceof Object[] || a instanceof Collection) && (b instanceof Object[] || b instanceof Collection)) {
			Object[] x = StreamerSupport.toArray(a), y = StreamerSupport.toArray(b);
			if (x.length != y.length)
				return false;
			for (int i = 0; i < x.length; i++)
				if (!valueEquals(x[i], y[i]))
					return false;
			return true;
		}
		return a.equals(b);
	}

	//}}}
	//{{{  static int valueHash(Object value)
	static int valueHash(Object value) {
		if (value == null)
			return 0;
		if (!(value instanceof Object[] || value instanceof Collection))
			return value.hashCode();
		Object[] a = StreamerSupport.toArray(value);
		int h = 1;
		for (int i = 0; i < a.length; i++)
			h = 31 * h + valueHash(a[i]);
		return h;
	}

	//}}}
}
