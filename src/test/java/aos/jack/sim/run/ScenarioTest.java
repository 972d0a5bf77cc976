/*
 * Checks that the scenario Loader builds objects from AgentInstance records. The typeName field
 * names the class; an Agent subclass is built by name and stored in agents, and any other class is
 * stored in objects. The remaining fields are set from their text values according to their
 * declared type. Helpers build the scenario text.
 */
package aos.jack.sim.run;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import aos.apib.StreamerSupport;
import aos.jack.jak.agent.Agent;
import aos.jack.sim.jse.rt.AgentInstance;

class ScenarioTest {

	/**
	 * Public fields of several primitive types, so each conversion is exercised.
	 */
	public static class Walker extends Agent {
		public int steps;
		public double speed;
		public boolean tired;

		public Walker(String name) {
			super(name);
		}
	}

	public static class Lamp {
		public float power;
		public String colour;
	}

	@BeforeAll
	static void initialize() {
		StreamerSupport.initialize();
	}

	static Loader load(String scenario) throws Exception {
		Loader l = new Loader();
		l.load(new StringReader(scenario));
		return l;
	}

	static String agent(String name, String typeName, String fields) {
		// The typeName entry goes first when one is given; without it the record names no class.
		return "AgentInstance { :name \"" + name + "\" :fields [ "
			+ (typeName == null ? "" : "FieldInstance { :name \"typeName\" :value \"" + typeName + "\" } ")
			+ fields + " ] }\n";
	}

	static String field(String name, String value, String type) {
		return "FieldInstance { :name \"" + name + "\" :value \"" + value + "\" :type \"" + type + "\" } ";
	}

	@Test
	void agentsAndReflectedObjectsAreMadeWithTheirFields() throws Exception {
		// "TRUE" in upper case still sets tired to true.
		Loader l = load("NameList { :name \"Top\" }\n"
			+ agent("w", Walker.class.getName(), field("steps", "12", "int") + field("speed", "1.5", "double") + field("tired", "TRUE", "boolean"))
			+ agent("l", Lamp.class.getName(), field("power", "0.5", "float") + field("colour", "red", "String"))
			+ agent("nobody", null, field("steps", "1", "int")));
		Walker w = (Walker) l.agents.get("w");
		assertEquals("w", w.name());
		assertEquals(12, w.steps);
		assertEquals(1.5, w.speed);
		assertTrue(w.tired);
		assertEquals("w", ((AgentInstance) l.initialData.get("w")).name);
		Lamp lamp = (Lamp) l.objects.get("l");
		assertEquals(0.5f, lamp.power);
		assertEquals("red", lamp.colour);
		// The record without a typeName yields no agent or object, which these size checks
		// confirm.
		assertEquals(1, l.agents.size());
		assertEquals(1, l.objects.size());
	}

	@Test
	void unknownClassGivesTheLoadError() {
		// An unknown class makes load throw an Error that names the class and the record.
		Error e = assertThrows(Error.class, () -> load(agent("ghost", "no.such.Type", "")));
		assertEquals("Cannot find class no.such.Type for ghost", e.getMessage());
	}
}
