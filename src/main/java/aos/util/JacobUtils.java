package aos.util;

import aos.apib.Base;
import aos.apib.TypeDict;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * Decodes gcode, the design graph that a compiled plan carries: Base64 of gzip of a binary object
 * stream. The stream is big-endian: a magic number, the total length, the offset of the object
 * table and one more int; then each object's fields in object order, with no tags; at the table,
 * the object count and each object's type name (a string index), then the string count, each
 * string's end offset in the stream, and the strings. Strings, object references and list counts
 * are 4-byte ints, -1 for null; a list's count is followed by its object references; booleans
 * are one byte.
 */
public class JacobUtils {

	static final int MAGIC = 0x35792400;

	/**
	 * The layout of each type, a slot at a time: S a string, O an object, L a list of objects, I an
	 * int, B a boolean; then the name of the field that keeps it, or nothing when none does. A type
	 * name such as "BAPI_Text#aos.jack.ed.ReasoningMethod" has the layout of the part before '#'.
	 */
	static final Hashtable layouts = new Hashtable();

	static {
		layouts.put("BAPI_Plan", "S S Sname Odoc Sfilename S Stype S Ojava Ohandles Orelevant Ocontext Lposts Luses "
			+ "Lnamed_data Lreasoning_methods S S Lgraphs L B S");
		layouts.put("BAPI_Text", "S Slab Sval S B B");
		layouts.put("BAPI_Java", "Opack L L L");
		layouts.put("BAPI_FileRef", "I S S S Sname Sfilename Slabel Stype S Ojava BhasName S S B S Sdrop B");
		layouts.put("BAPI_TextLine", "S Sval S");
	}

	//{{{  public static Base decodeFromString(String gcode, TypeDict dict) throws IOException
	/**
	 * Decodes the gcode into objects of the classes that the dictionary names for their types, and
	 * gives object 0.
	 */
	public static Base decodeFromString(String gcode, TypeDict dict) throws IOException {
		byte[] data;
		try {
			data = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(gcode))).readAllBytes();
		} catch (IllegalArgumentException | IOException e) {
			throw new IOException("gcode is cut short or corrupt: " + e.getMessage());
		}
		ByteBuffer in = ByteBuffer.wrap(data);
		try {
			if (in.getInt() != MAGIC)
				throw new IOException("gcode has a wrong magic number");
			if (in.getInt() != data.length)
				throw new IOException("gcode is cut short or corrupt: its length does not match");
			int table = in.getInt();
			in.position(table);
			int[] types = new int[count(in)];
			for (int i = 0; i < types.length; i++)
				types[i] = in.getInt();
			int[] ends = new int[count(in)];
			for (int i = 0; i < ends.length; i++)
				ends[i] = in.getInt();
			String[] strings = new String[ends.length];
			for (int i = 0, start = in.position(); i < ends.length; start = ends[i++])
				strings[i] = new String(data, start, ends[i] - start, StandardCharsets.UTF_8);

			Object[] objects = new Object[types.length];
			String[][] slots = new String[types.length][];
			for (int i = 0; i < types.length; i++) {
				String type = strings[types[i]];
				Class c = dict.get(type);
				if (c == null)
					throw new IOException("gcode type " + type + " is not in the dictionary");
				String layout = (String) layouts.get(type.split("#")[0]);
				if (layout == null)
					throw new IOException("gcode type " + type + " has no known layout");
				objects[i] = c.getDeclaredConstructor().newInstance();
				slots[i] = layout.split(" ");
			}

			in.position(16);
			for (int i = 0; i < objects.length; i++) {
				for (int s = 0; s < slots[i].length; s++) {
					String slot = slots[i][s];
					Field f = (slot.length() > 1) ? objects[i].getClass().getField(slot.substring(1)) : null;
					Object value;
					switch (slot.charAt(0)) {
					case 'B':
						value = Boolean.valueOf(in.get() != 0);
						break;
					case 'I':
						value = Integer.valueOf(in.getInt());
						break;
					case 'L':
						value = list(in, objects, f);
						break;
					default:
						int v = in.getInt();
						value = (v == -1) ? null : (slot.charAt(0) == 'S') ? strings[v] : objects[v];
					}
					if (f != null)
						f.set(objects[i], value);
				}
			}
			if (in.position() != table)
				throw new IOException("gcode is cut short or corrupt: its objects end at " + in.position() + ", not at " + table);
			return (Base) objects[0];
		} catch (BufferUnderflowException | IndexOutOfBoundsException | IllegalArgumentException e) {
			throw new IOException("gcode is cut short or corrupt: " + e);
		} catch (ReflectiveOperationException | ClassCastException e) {
			throw new IOException("gcode does not fit the dictionary's classes: " + e);
		}
	}

	//}}}
	//{{{  helpers
	private static int count(ByteBuffer in) throws IOException {
		int n = in.getInt();
		if (n < 0 || n > in.remaining() / 4)
			throw new IOException("gcode is cut short or corrupt: a count of " + n);
		return n;
	}

	/**
	 * A list: its count, then its objects, collected in the field's class (or dropped).
	 */
	private static Collection list(ByteBuffer in, Object[] objects, Field f) throws ReflectiveOperationException {
		int n = in.getInt();
		if (n == -1)
			return null;
		Collection list = (f == null) ? new Vector() : (Collection) f.getType().getDeclaredConstructor().newInstance();
		for (int k = 0; k < n; k++)
			list.add(objects[in.getInt()]);
		return list;
	}

	//}}}
}
