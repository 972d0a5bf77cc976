/*
 * Checks the gcode that plans carry. A plan's encoded graph decodes, with a dictionary from a
 * filled GCodeEnv, into a BAPI_Plan whose name, documentation, relevance and context text,
 * reasoning methods, handled event and posts match the plan. The encoded string is then damaged in
 * several ways, or decoded with an empty TypeDict, and decodeFromString is expected to throw an
 * IOException with a specific message each time. Last, a BeliefPropagateSource is started on a
 * team, and the debugger's fetch classes are expected to read its graph, method name and agent
 * name from the first element of the task's stack.
 */
package aos.team;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

import aos.apib.TypeDict;
import aos.jack.ed.debugger.treeview.AgentNameFetch;
import aos.jack.ed.debugger.treeview.GCodeFetch;
import aos.jack.ed.debugger.treeview.MethodNameFetch;
import aos.jack.jak.rvt.RVTString;
import aos.jack.jak.task.Task;
import aos.jack.dicts.BAPI_FileRef;
import aos.jack.dicts.BAPI_Plan;
import aos.jack.ed.GCodeEnv;
import aos.jack.ed.Text;
import aos.util.JacobUtils;

class GCodeTest {

	/**
	 * Each call builds and fills a new GCodeEnv, so every decode in these tests gets its own
	 * dictionary.
	 */
	static TypeDict dict() {
		GCodeEnv env = new GCodeEnv();
		env.fill();
		return env.getDict();
	}

	static String firstLine(Object text) {
		// A value without any newline comes back whole, since split then yields a single element.
		return ((Text) text).val.split("\n")[0];
	}

	@Test
	void plansDecodeToTheirGraphs() {
		BAPI_Plan source = (BAPI_Plan) new BeliefPropagateSource().getGCode(dict());
		assertEquals("BeliefPropagateSource", source.name);
		assertEquals(new BeliefPropagateSource().getDocumentation(), source.doc.val);
		assertEquals("static boolean relevant(<<HandlesType>> ev)\n{\n    return true;\n}\n", source.relevant.val);
		assertEquals("context()\n{\n    true;\n}\n", source.context.val);
		assertEquals("body()", firstLine(source.reasoning_methods.get(0)));
		assertEquals("aos/team/ChangePropagation.gevent", source.handles.filename);
		assertEquals("TeamPropagation", ((BAPI_FileRef) source.posts.get(0)).name);

		PropagationMessageHandler h = new PropagationMessageHandler();
		BAPI_Plan handler = (BAPI_Plan) h.getGCode(dict());
		assertEquals(h.getDocumentation(), handler.doc.val);
		assertEquals("doPropagate()", firstLine(handler.reasoning_methods.get(0)));
		assertEquals("body", ((Text) handler.reasoning_methods.get(1)).lab);
		assertEquals("aos.jack.util.thread", ((BAPI_FileRef) handler.named_data.get(0)).java.pack.val);
	}

	/**
	 * Base64-decodes and gunzips the gcode, overwrites the one byte at index at with the low 8
	 * bits of value, then gzips and Base64-encodes it again. The result differs from gcode in that
	 * byte alone; an index past the end throws ArrayIndexOutOfBoundsException.
	 */
	static String recode(String gcode, int at, int value) throws IOException {
		byte[] data = new GZIPInputStream(new java.io.ByteArrayInputStream(Base64.getDecoder().decode(gcode))).readAllBytes();
		data[at] = (byte) value;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the GZIPOutputStream through try-with-resources writes the gzip trailer before
		// out is read; reading out inside the block would give an incomplete stream.
		try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
			gz.write(data);
		}
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}

	@Test
	void badGCodeIsRefused() throws IOException {
		String gcode = new PropagationMessageHandler().getGCodeString();
		// 200 is a multiple of 4, so the shortened text is still valid Base64; the failure comes
		// from the cut-off data behind it, not from Base64 decoding.
		assertTrue(assertThrows(IOException.class, () -> JacobUtils.decodeFromString(gcode.substring(0, 200), dict()))
			.getMessage().startsWith("gcode is cut short or corrupt"));
		assertEquals("gcode has a wrong magic number",
			assertThrows(IOException.class, () -> JacobUtils.decodeFromString(recode(gcode, 0, 0x36), dict())).getMessage());
		assertTrue(assertThrows(IOException.class, () -> JacobUtils.decodeFromString(recode(gcode, 16, 0x7f), dict()))
			.getMessage().startsWith("gcode is cut short or corrupt"));
		// An empty TypeDict has no entry for BAPI_Plan, which is the type the expected message
		// names.
		assertEquals("gcode type BAPI_Plan is not in the dictionary",
			assertThrows(IOException.class, () -> JacobUtils.decodeFromString(gcode, new TypeDict())).getMessage());
	}

	@Test
	void inspectorsReadARunningPlan() {
		Team team = new Team("scout");
		team.ns.addEvent(new ChangePropagation());
		team.ns.addEvent(new TeamPropagation());
		team.ns.addPlan(new BeliefPropagateSource());
		// After a single run, the test expects the stack's first element to be the plan's state
		// machine, whose current method MethodNameFetch reports as "body".
		Task task = team.postEvent(new ChangePropagation());
		team.run();
		Object fsm = task.stack.elementAt(0);
		assertEquals("BeliefPropagateSource", ((BAPI_Plan) new GCodeFetch().process(fsm, null)).name);
		assertEquals("body", ((RVTString) new MethodNameFetch().process(fsm, null)).val);
		assertEquals("scout", ((RVTString) new AgentNameFetch().process(fsm, null)).val);
		// A Team is not a plan state machine, so each fetch is expected to give null, and a null
		// object also gives null rather than an exception.
		assertNull(new GCodeFetch().process(team, null));
		assertNull(new MethodNameFetch().process(team, null));
		assertNull(new AgentNameFetch().process(null, null));
	}
}
