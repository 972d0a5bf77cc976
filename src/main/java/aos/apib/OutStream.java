package aos.apib;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes streamed objects in the text form that InStream reads, one field to a line. A field
 * that equals the default instance's is not written.
 */
public class OutStream {

	//{{{  instance fields
	protected Writer out;

	protected int depth = 0;

	/** The first error; null while there is none. */
	protected String error;

	//}}}
	//{{{  con/de structor
	public OutStream(Writer out) {
		this.out = out;
	}

	//}}}
	//{{{  public void writeObject(Base b) throws IOException
	/**
	 * Writes the object and a line end; an object that holds something that cannot be streamed
	 * is refused.
	 */
	public void writeObject(Base b) throws IOException {
		if (b != null)
			b.getStreamer().findNonApib(this, b);
		if (error == null)
			put(b);
		if (error != null)
			throw new IOException(error);
		write("\n");
		out.flush();
	}

	//}}}
	//{{{  output
	private void write(String s) {
		try {
			out.write(s);
		} catch (IOException e) {
			error(e.toString());
		}
	}

	private void put(Object value) {
		if (value == null) {
			write("null");
		} else if (!(value instanceof Base)) {
			error("cannot stream a " + value.getClass().getName());
		} else {
			StreamerSupport ss = ((Base) value).getStreamer();
			write(ss.__type + " {");
			depth++;
			ss.write(this, (Base) value);
			depth--;
			newline();
			write("}");
		}
	}

	private void newline() {
		write("\n");
		for (int i = 0; i < depth; i++)
			write("  ");
	}

	private void tag(int fnum, StreamerSupport ss) {
		newline();
		write(ss.__field_names[fnum] + " ");
	}

	//}}}
	//{{{  public void error(String message)
	public void error(String message) {
		if (error == null)
			error = message;
	}

	//}}}
	//{{{  public int nextField(int fnum, StreamerSupport ss)
	/**
	 * The next field to write after fnum: the class's fields that are neither static nor
	 * transient, then the base-class marker when there are base classes; -1 after the last.
	 */
	public int nextField(int fnum, StreamerSupport ss) {
		int n = ss.__field_names.length;
		for (int i = fnum + 1; i < n; i++)
			if (!(ss.__field_static != null && ss.__field_static[i]) && !(ss.__field_transient != null && ss.__field_transient[i]))
				return i;
		return (fnum < n && ss.baseclasses != null) ? n : -1;
	}

	//}}}
	//{{{  fields
	public void putString(String value, int fnum, String def, StreamerSupport ss) {
		if (value == def || (value != null && value.equals(def)))
			return;
		tag(fnum, ss);
		write((value == null) ? "null" : "\"" + ss.stringify_value(value, null, ss.__field_names[fnum]) + "\"");
	}

	public void putBool(boolean value, int fnum, boolean def, StreamerSupport ss) {
		if (value == def)
			return;
		tag(fnum, ss);
		write(String.valueOf(value));
	}

	public void putObject(Base value, int fnum, Base def, StreamerSupport ss) {
		if (value == def)
			return;
		tag(fnum, ss);
		put(value);
	}

	/**
	 * An empty aggregate counts as equal to an empty default.
	 */
	public void putAggregate(Object[] value, int fnum, Object[] def, StreamerSupport ss) {
		if (value == def || (value != null && def != null && value.length == 0 && def.length == 0))
			return;
		tag(fnum, ss);
		if (value == null) {
			write("null");
			return;
		}
		write("[");
		depth++;
		for (int i = 0; i < value.length; i++) {
			newline();
			put(value[i]);
		}
		depth--;
		if (value.length > 0)
			newline();
		write(value.length > 0 ? "]" : " ]");
	}

	/**
	 * Writes the fields of the base classes in line, under their own names.
	 */
	public void writeBaseClasses(Base vb, StreamerSupport ss) {
		for (int i = 0; i < ss.baseclasses.length; i++)
			ss.baseclasses[i].write(this, vb);
	}

	//}}}
}
