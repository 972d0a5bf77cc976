/*
 * Checks the text streaming of simulation data types. Objects written with OutStream are read back
 * with InStream into equal objects. Fields left at their defaults are not written and come back as
 * defaults when read. Malformed input fails with an IOException that gives the line number.
 * StreamerSupport.initialize runs once before any streaming.
 */
package aos.jack.sim.jse.rt;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import aos.apib.Base;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;

class StreamingTest {

	@BeforeAll
	static void initialize() {
		StreamerSupport.initialize();
	}

	static String write(Base b) throws IOException {
		StringWriter w = new StringWriter();
		new OutStream(w).writeObject(b);
		return w.toString();
	}

	static Base read(String text) throws IOException {
		return new InStream(new StringReader(text)).readObject();
	}

	static FieldInstance field(String name, String value, String type) {
		FieldInstance f = new FieldInstance();
		f.name = name;
		f.value = value;
		f.type = type;
		return f;
	}

	@Test
	void agentInstanceRoundTripsAndEquals() throws IOException {
		AgentInstance a = new AgentInstance();
		// The name holds quotes, so the round trip also covers escaping.
		a.name = "Bob \"the\" agent";
		a.nonVis = true;
		a.fields = new FieldInstance[] { field("x", "3", "int"), field("note", null, "String") };
		String text = write(a);
		// layer keeps its default, so no :layer entry is written, yet reading it back gives
		// "main".
		assertFalse(text.contains(":layer"));
		AgentInstance back = (AgentInstance) read(text);
		assertEquals(a, back);
		assertEquals(a.hashCode(), back.hashCode());
		assertEquals("main", back.layer);
		// Changing one field value in the copy makes the two unequal, so equals compares the field
		// entries' contents.
		back.fields[0].value = "4";
		assertNotEquals(a, back);
	}

	@Test
	void defaultsAreNotWrittenAndComeBack() throws IOException {
		// An object with only default values is written as its type name and an empty brace block.
		assertEquals("AgentInstance {\n}\n", write(new AgentInstance()));
		assertEquals("NameList {\n}\n", write(new NameList()));
		AppInfo info = new AppInfo();
		info.name = "sim";
		AppInfo back = (AppInfo) read(write(info));
		assertEquals("", back.arguments);
		assertEquals(info, back);
		// Fields missing from the input read as their defaults: "Main" for a NameList name and
		// "none" for an AgentInstance name.
		assertEquals("Main", ((NameList) read("NameList { }")).name);
		assertEquals("none", ((AgentInstance) read("AgentInstance { }")).name);
	}

	@Test
	void isDefaultComparesWithTheDefaultInstance() {
		AgentInstance a = new AgentInstance();
		assertTrue(AgentInstance.streamer.isDefault(a));
		// An empty fields array does not count as the default.
		a.fields = new FieldInstance[0];
		assertFalse(AgentInstance.streamer.isDefault(a));
		NameList n = new NameList();
		// A distinct String "Main" still counts as the default, so the comparison is by value, not
		// identity.
		n.name = new String("Main");
		assertTrue(NameList.streamer.isDefault(n));
		n.name = null;
		assertFalse(NameList.streamer.isDefault(n));
	}

	@Test
	void badInputIsRefusedWithItsError() {
		// The cases in order are a misspelled field, an unknown type, a value that is not a
		// boolean, the wrong element type in an array, and input that ends before the closing
		// brace.
		IOException e = assertThrows(IOException.class, () -> read("AgentInstance {\n :nmae \"x\" }"));
		assertEquals("unknown field :nmae in AgentInstance (line 2)", e.getMessage());
		e = assertThrows(IOException.class, () -> read("Agent { }"));
		assertEquals("unknown type Agent (line 1)", e.getMessage());
		e = assertThrows(IOException.class, () -> read("AgentInstance { :nonVis maybe }"));
		assertEquals("expected true or false, found maybe (line 1)", e.getMessage());
		e = assertThrows(IOException.class, () -> read("AgentInstance { :fields [ NameList { } ] }"));
		assertEquals("NameList is not a FieldInstance (line 1)", e.getMessage());
		e = assertThrows(IOException.class, () -> read("AgentInstance { :name \"x\""));
		assertEquals("expected a field or } in AgentInstance, found the end (line 1)", e.getMessage());
	}
}
