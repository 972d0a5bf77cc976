package aos.apib;

import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Reads streamed objects from their text form: the type name, then its fields as ":name value"
 * pairs in braces; strings quoted and escaped, booleans true or false, null, and aggregates in
 * brackets, e.g. <code>NameList { :name "Main" }</code>. The first error ends the reading, and
 * readObject() throws it with what went wrong and where. A type dictionary, when given, names the
 * class to make for a type name.
 */
public class InStream {

	//{{{  instance fields
	protected String text;

	protected int pos = 0;

	protected int line = 1;

	/** The first error, with its line; null while there is none. */
	protected String error;

	/** The classes to make for type names, if any; others are made by their streamers. */
	protected TypeDict dict;

	//}}}
	//{{{  con/de structor
	public InStream(Reader in) throws IOException {
		StringBuffer sb = new StringBuffer();
		char[] buf = new char[4096];
		for (int n; (n = in.read(buf)) > 0;)
			sb.append(buf, 0, n);
		text = sb.toString();
	}

	public InStream(Reader in, TypeDict dict) throws IOException {
		this(in);
		this.dict = dict;
	}

	//}}}
	//{{{  public Base readObject() throws IOException
	/**
	 * The next object of the input, or null at its end.
	 */
	public Base readObject() throws IOException {
		if (peek() == null)
			return null;
		Base b = getObject();
		if (error != null)
			throw new IOException(error);
		return b;
	}

	//}}}
	//{{{  tokens
	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			if (text.charAt(pos) == '\n')
				line++;
			pos++;
		}
	}

	/**
	 * The next token without taking it: a brace or bracket, a quoted string with its quotes, or a
	 * word; null at the end or after an error.
	 */
	protected String peek() {
		skipSpace();
		if (error != null || pos >= text.length())
			return null;
		char c = text.charAt(pos);
		if ("{}[]".indexOf(c) >= 0)
			return String.valueOf(c);
		int end = pos + 1;
		if (c == '"') {
			while (end < text.length() && text.charAt(end) != '"')
				end += (text.charAt(end) == '\\') ? 2 : 1;
			return text.substring(pos, Math.min(end + 1, text.length()));
		}
		while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && "{}[]\"".indexOf(text.charAt(end)) < 0)
			end++;
		return text.substring(pos, end);
	}

	protected String next() {
		String t = peek();
		if (t != null) {
			for (int i = 0; i < t.length(); i++)
				if (t.charAt(i) == '\n')
					line++;
			pos += t.length();
		}
		return t;
	}

	private boolean expect(String token, String where) {
		String t = next();
		if (token.equals(t))
			return true;
		error("expected " + token + " " + where + ", found " + (t == null ? "the end" : t));
		return false;
	}

	//}}}
	//{{{  public void error(String message)
	/**
	 * Records the first error with its line; reading stops there.
	 */
	public void error(String message) {
		if (error == null)
			error = message + " (line " + line + ")";
	}

	//}}}
	//{{{  public int nextField(int fnum, StreamerSupport ss)
	/**
	 * The number of the next field tag in the object, or -1 at its closing brace. A field of a
	 * base class is numbered past the class's own fields and the base-class marker.
	 */
	public int nextField(int fnum, StreamerSupport ss) {
		String t = next();
		if (t == null || "}".equals(t)) {
			if (t == null)
				error("expected a field or } in " + ss.__type + ", found the end");
			return -1;
		}
		int n = fieldNumber(ss, t);
		if (n < 0)
			error("unknown field " + t + " in " + ss.__type);
		return n;
	}

	private static int fieldNumber(StreamerSupport ss, String tag) {
		for (int i = 0; i < ss.__field_names.length; i++)
			if (ss.__field_names[i].equals(tag))
				return i;
		StreamerSupport base = ss.getBaseClassStreamer();
		int n = (base == null) ? -1 : fieldNumber(base, tag);
		return (n < 0) ? -1 : ss.__field_names.length + 1 + n;
	}

	//}}}
	//{{{  values
	/**
	 * A quoted string, or null for null; interned when asked.
	 */
	public String getString(boolean intern) {
		String t = next();
		if ("null".equals(t))
			return null;
		if (t == null || t.length() < 2 || t.charAt(0) != '"' || t.charAt(t.length() - 1) != '"') {
			error("expected a string, found " + (t == null ? "the end" : t));
			return null;
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 1; i < t.length() - 1; i++) {
			char c = t.charAt(i);
			if (c == '\\') {
				c = t.charAt(++i);
				c = (c == 'n') ? '\n' : (c == 'r') ? '\r' : (c == 't') ? '\t' : c;
			}
			sb.append(c);
		}
		return intern ? sb.toString().intern() : sb.toString();
	}

	public boolean getBool() {
		String t = next();
		if (!"true".equals(t) && !"false".equals(t))
			error("expected true or false, found " + (t == null ? "the end" : t));
		return "true".equals(t);
	}

	/**
	 * An object in its text form, or null for null.
	 */
	public Base getObject() {
		String type = next();
		if ("null".equals(type))
			return null;
		Class c = (dict == null || type == null) ? null : dict.get(type);
		Base b;
		try {
			b = (c == null) ? null : (Base) c.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			error("cannot make a " + c.getName() + " for " + type);
			return null;
		}
		StreamerSupport ss = (b != null) ? b.getStreamer() : (type == null) ? null : StreamerSupport.find(type);
		if (ss == null) {
			error((type == null) ? "unexpected end of input" : "unknown type " + type);
			return null;
		}
		if (!expect("{", "after " + type))
			return null;
		if (b == null)
			b = ss.newInstance();
		ss.read(this, b);
		return b;
	}

	/**
	 * An aggregate in brackets, or null for null, as an array of the element streamer's type; each
	 * element must be of that type, and of an allowed streamer when there is a list of them.
	 */
	public Object[] getAggregate(StreamerSupport element, StreamerSupport[] allowed) {
		if ("null".equals(peek())) {
			next();
			return null;
		}
		if (!expect("[", "for an aggregate"))
			return null;
		Vector v = new Vector();
		while (error == null && !"]".equals(peek())) {
			Base b = getObject();
			if (b != null && element != null && !element.new_array(0).getClass().getComponentType().isInstance(b))
				error(b.getStreamer().__type + " is not a " + element.__type);
			if (b != null && allowed != null && !java.util.Arrays.asList(allowed).contains(b.getStreamer()))
				error(b.getStreamer().__type + " is not allowed here");
			v.addElement(b);
		}
		if (!expect("]", "after an aggregate"))
			return null;
		Object[] a = (element != null) ? element.new_array(v.size()) : new Base[v.size()];
		v.copyInto(a);
		return a;
	}

	/**
	 * Reads the fields of the base class at index i up to the end of the object. Base-class fields
	 * are numbered past the class's own ones, so nextField never gives the marker that calls this.
	 */
	public boolean readBaseClasses(Base vb, StreamerSupport ss, int i) {
		return ss.baseclasses[i].read(this, vb);
	}

	//}}}
}
