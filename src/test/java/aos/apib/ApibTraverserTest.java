/*
 * Tests ApibTraverser's walk over a small graph that graph() builds: a Sub root with a cycle back
 * to it, a BaseList, a plain Aggregate, a DoNotTraverse object and a string. The tests fix the
 * order of depth-first walks with the second flag true and false, a controller's veto, the walk's
 * position queries, and the Error that breadth-first gives.
 */
package aos.apib;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ApibTraverserTest {

	public static class Node implements Base {
		static final StreamerSupport streamer = new StreamerSupport("TNode", Node.class, ":name", ":next", ":kids") {};
		public String name;
		public Base next;
		public Object[] kids;

		Node(String name) {
			this.name = name;
		}

		public Node() {
		}

		public StreamerSupport getStreamer() {
			return streamer;
		}

		public String toString() {
			return "N:" + name;
		}
	}

	public static class Sub extends Node {
		/**
		 * Sub's streamer names only :extra, yet the expected walks still reach name, next and
		 * kids, with extra last.
		 */
		static final StreamerSupport subStreamer = new StreamerSupport("TSub", Sub.class, ":extra") {};
		public String extra = "extra";

		Sub(String name) {
			super(name);
		}

		public StreamerSupport getStreamer() {
			return subStreamer;
		}
	}

	public static class Group extends Vector implements BaseList {
		static final StreamerSupport streamer = new StreamerSupport("TGroup", Group.class) {};

		public StreamerSupport getStreamer() {
			return streamer;
		}

		public String toString() {
			return "group";
		}
	}

	static class Bag extends Vector implements Aggregate {
		public String toString() {
			return "bag";
		}
	}

	/**
	 * The expected walks never yield this object.
	 */
	static class Secret implements ApibTraverser.DoNotTraverse {
	}

	/** root(Sub) -> next a; kids [a, group[b], bag[c], secret, "s"]; a.next = root (a cycle). */
	static Sub graph() {
		Sub root = new Sub("root");
		Node a = new Node("a");
		a.next = root;
		root.next = a;
		Group group = new Group();
		group.add(new Node("b"));
		Bag bag = new Bag();
		bag.add(new Node("c"));
		root.kids = new Object[] { a, group, bag, new Secret(), "s" };
		return root;
	}

	static String name(Object o) {
		return o instanceof Object[] ? "[]" : String.valueOf(o);
	}

	/**
	 * Drains the traverser into printable names; arrays print as [] because their default toString
	 * differs between runs.
	 */
	static List names(ApibTraverser t) {
		List out = new ArrayList();
		while (t.hasMoreElements())
			out.add(name(t.nextElement()));
		return out;
	}

	@Test
	void depthFirstYieldsEachObjectOnceWithBaseFieldsAndElements() {
		// With both flags true, each object comes before what it reaches. The order is root, its
		// name, then a, whose next points back at root and is not yielded again. Then come the
		// kids array and its elements in order, with the Secret skipped.
		assertEquals(List.of("N:root", "root", "N:a", "a", "[]", "group", "N:b", "b", "bag", "N:c", "c", "s", "extra"),
			names(new ApibTraverser(graph(), true, true, null)));
		// With the second flag false, each object follows what it reaches, so N:root, the start,
		// comes last.
		assertEquals(List.of("root", "a", "N:a", "b", "N:b", "group", "c", "N:c", "bag", "s", "[]", "extra", "N:root"),
			names(new ApibTraverser(graph(), true, false, null)));
	}

	@Test
	void controllerVetoesBranchesAndSeesEachVisit() {
		List visited = new ArrayList();
		ApibTraverser t = new ApibTraverser(graph(), true, true, new TraversalController() {
			public boolean traverse(Object o, ApibTraverser tr) {
				// Vetoing the Group drops it and b beneath it, while the Bag's c is still yielded.
				return !(o instanceof Group);
			}

			public void visit(Object o, ApibTraverser tr) {
				visited.add(name(o));
			}
		});
		List names = names(t);
		assertFalse(names.contains("group"));
		assertFalse(names.contains("b"));
		assertTrue(names.contains("c"));
		// visit() is called for exactly the yielded objects, in the same order.
		assertEquals(names, visited);
	}

	@Test
	void parentLevelAndDepthFollowTheWalk() {
		Sub root = graph();
		ApibTraverser t = new ApibTraverser(root, true, true, null);
		assertSame(root, t.nextElement());
		assertEquals(0, t.getLevel());
		assertNull(t.getParent());
		Object o;
		while (!"b".equals(String.valueOf(o = t.nextElement())))
			;
		// At b the depth is 5 and the parent is the Group, while getNth(0) still gives the start.
		assertEquals(5, t.getDepth());
		assertTrue(t.getParent() instanceof Group);
		assertSame(root, t.getNth(0));
	}

	@Test
	void breadthFirstIsNotImplemented() {
		// With the first flag false, only the start is yielded before the Error.
		ApibTraverser t = new ApibTraverser(graph(), false, true, null);
		assertEquals("N:root", name(t.nextElement()));
		Error e = assertThrows(Error.class, () -> t.nextElement());
		assertEquals("Sorry not implemented yet", e.getMessage());
	}
}
