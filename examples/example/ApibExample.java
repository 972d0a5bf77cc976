/*
 * Builds an agent holding one field object twice in its array, walks the graph with ApibTraverser
 * and prints each object's level and kind, writes the agent through OutStream, then reads that
 * text back through InStream and compares the two.
 */
package example;

import java.io.StringReader;
import java.io.StringWriter;

import aos.apib.ApibTraverser;
import aos.apib.Base;
import aos.apib.InStream;
import aos.apib.OutStream;
import aos.apib.StreamerSupport;
import aos.jack.sim.jse.rt.AgentInstance;
import aos.jack.sim.jse.rt.FieldInstance;

/**
 * Builds a small object graph, prints its traversal and its text form, and reads it back.
 */
public class ApibExample {

	public static void main(String[] args) throws Exception {
		// This must come before the objects are made, because until initialize() runs, new objects
		// keep null and false in place of their defaults.
		StreamerSupport.initialize();
		AgentInstance agent = new AgentInstance();
		agent.name = "Bob";
		FieldInstance speed = new FieldInstance();
		speed.name = "speed";
		speed.value = "3";
		speed.type = "int";
		agent.fields = new FieldInstance[] { speed, speed }; // shared: traversed once, written twice

		System.out.println("Traversal (each object once, parents first):");
		ApibTraverser t = new ApibTraverser(agent, true, true, null);
		while (t.hasMoreElements()) {
			Object o = t.nextElement();
			String what = (o instanceof Base) ? ((Base) o).getStreamer().__type
				: (o instanceof Object[]) ? "array of " + ((Object[]) o).length : o.getClass().getSimpleName() + " " + o;
			System.out.println("  level " + t.getLevel() + ": " + what);
		}

		StringWriter text = new StringWriter();
		// writeObject throws an IOException if any field holds something that cannot be streamed,
		// and it skips fields equal to the default instance's.
		new OutStream(text).writeObject(agent);
		System.out.println("Text form:\n" + text);

		AgentInstance back = (AgentInstance) new InStream(new StringReader(text.toString())).readObject();
		System.out.println("Read back: name " + back.name + ", layer " + back.layer + ", equal: " + agent.equals(back));
	}
}
