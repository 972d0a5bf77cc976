/*
 * Tests the debugger's right-click menus on plan and plan-FSM nodes. A real team runs
 * BeliefPropagateSource, and its graph is fetched once so the menu texts can be compared with it.
 * Three Probe plans, each on its own agent, supply graphs through getGCode, which blocks until
 * that probe's latch opens; this lets a test watch items stay disabled while a lookup is pending.
 * The debugger view is opened from the editor's menu. Helpers find a node by its user object,
 * right-click it, and pick an item from the popup that appears.
 */
package aos.jack.ed.debugger.treeview;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.*;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import aos.apib.Base;
import aos.apib.TypeDict;
import aos.gui.BaseAggregate;
import aos.gui.DefaultNode;
import aos.jack.dicts.BAPI_Plan;
import aos.jack.dicts.BAPI_PlanGraph;
import aos.jack.ed.DesignEditor;
import aos.jack.ed.Text;
import aos.jack.jak.agent.Agent;
import aos.jack.jak.agent.NameSpace;
import aos.jack.jak.cursor.Cursor;
import aos.jack.jak.event.Event;
import aos.jack.jak.plan.Plan;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.jack.util.GCodeProvider;
import aos.other.GraphDocWindow;
import aos.team.*;

class PlanMenusTest {

	/** A running plan whose graph (a doc and one graph, no reasoning methods) is given once go opens. */
	static class Probe extends Plan implements GCodeProvider {
		/**
		 * Returned by getGCode: a plan named Probe with an empty doc and a single graph.
		 */
		BAPI_Plan graph = new BAPI_Plan();
		CountDownLatch go = new CountDownLatch(1);
		/**
		 * The thread that called methodName, which looked later joins.
		 */
		volatile Thread lookup;
		PlanFSM fsm = new PlanFSM() {
			public Plan getPlan() { return Probe.this; }
			// Records the calling thread; this is how looked finds the lookup to wait for.
			public String methodName() { lookup = Thread.currentThread(); return "body"; }
			public String stateInfo() { return "probe"; }
			// The FSM never finishes, since every run reports WAITING.
			public int run(int fromkid) { return WAITING; }
		};

		Probe(String graphName) {
			graph.name = "Probe";
			graph.doc = new Text();
			graph.graphs = new BaseAggregate();
			BAPI_PlanGraph g = new BAPI_PlanGraph();
			g.name = graphName;
			graph.graphs.add(g);
			// Each probe gets its own agent, adds itself as a plan, and posts the
			// ChangePropagation event that it handles.
			Agent a = new Agent("probe");
			a.ns.addPlan(this);
			a.postEvent(new ChangePropagation());
		}

		/** Waits for the method menu's lookup to end. */
		void looked() throws Exception {
			// Spins until the lookup has started, then joins it.
			while (lookup == null)
				Thread.sleep(10);
			lookup.join();
		}

		public Base getGCode(TypeDict d) {
			// Waits up to five seconds for go; if that runs out, the graph is returned anyway.
			try { go.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) {}
			return graph;
		}
		public boolean init_sentinel(NameSpace ns) { return true; }
		public boolean __relevant(Event e) { return true; }
		public Plan createPlan(Event e, Task t) { return this; }
		public PlanFSM body() { return fsm; }
		public String handledEvent() { return ChangePropagation.class.getName(); }
		public Cursor context() { return Cursor.trueCursor; }
	}

	static DesignEditor editor;
	static DebuggerView view;
	static PlanFSM running;
	static BAPI_Plan graph;
	/**
	 * gated keeps its latch closed until the first test opens it, while the other two are opened
	 * at start. without names its only graph "other" rather than "body".
	 */
	static Probe gated = new Probe("body"), withGraph = new Probe("body"), without = new Probe("other");

	@BeforeAll
	static void start() throws Exception {
		withGraph.go.countDown();
		without.go.countDown();
		Team team = new Team("team");
		team.ns.addEvent(new ChangePropagation());
		team.ns.addEvent(new TeamPropagation());
		team.ns.addPlan(new BeliefPropagateSource());
		// The first entry on the stack of the posted event's task is the plan FSM used as the
		// running reference.
		running = (PlanFSM) team.postEvent(new ChangePropagation()).stack.get(0);
		team.run();
		// graph is the reference that the menu texts are compared against.
		graph = (BAPI_Plan) new GCodeFetch().process(running, null);
		edt(() -> (editor = new DesignEditor()).setVisible(true));
		// The debugger item is picked by position: the third entry of the second menu.
		JMenuItem debugger = (JMenuItem) editor.getJMenuBar().getMenu(1).getMenuComponent(2);
		view = (DebuggerView) opened(debugger).getContentPane();
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The frame that clicking the item opens on the desktop. */
	static JInternalFrame opened(JMenuItem item) throws Exception {
		// The frames present before the click are remembered so the new one can be told apart;
		// returns null if no new frame appears.
		List<JInternalFrame> before = List.of(editor.desktop.getAllFrames());
		edt(() -> item.doClick());
		for (JInternalFrame f : editor.desktop.getAllFrames())
			if (!before.contains(f))
				return f;
		return null;
	}

	static RVTNode node(Object o) {
		for (Enumeration e = ((DefaultNode) view.getTree().getModel().getRoot()).depthFirstEnumeration(); e.hasMoreElements();) {
			Object n = e.nextElement();
			if (n instanceof RVTNode && ((RVTNode) n).getUserObject() == o)
				return (RVTNode) n;
		}
		return null;
	}

	/** The item of the menu that a right click on o's node shows. */
	static JMenuItem item(Object o, String text) throws Exception {
		JTree tree = view.getTree();
		Rectangle r = tree.getPathBounds(new TreePath(node(o).getPath()));
		// A right click 5 pixels inside the node's bounds, flagged as a popup trigger, opens the
		// node's menu. That popup is the first element of the selected menu path.
		edt(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON3_DOWN_MASK,
			r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3)));
		for (MenuElement e : MenuSelectionManager.defaultManager().getSelectedPath()[0].getSubElements())
			if (((JMenuItem) e).getText().equals(text))
				return (JMenuItem) e;
		return null;
	}

	static void click(Object o, String text) throws Exception {
		JMenuItem m = item(o, text);
		edt(() -> m.doClick());
	}

	static String text(JInternalFrame f) {
		// Text views are a JTextArea inside a JScrollPane.
		return ((JTextArea) ((JScrollPane) f.getContentPane()).getViewport().getView()).getText();
	}

	@Test
	void planMenuOpensTheTextsOnceLookedUp() throws Exception {
		// While gated's getGCode is still blocked, the items that need the graph are disabled.
		assertFalse(item(gated, "View Plan Doc").isEnabled());
		assertFalse(item(gated.fsm, "View RM").isEnabled());
		gated.go.countDown();
		// After opening the latch, waits for the lookup to end so the enabled states are final.
		gated.looked();
		assertTrue(item(gated, "View Plan Doc").isEnabled());
		// View Relevance stays disabled because the probe graph has no relevance text.
		assertFalse(item(gated, "View Relevance").isEnabled());
		assertTrue(item(gated.fsm, "View RM").isEnabled());

		Plan plan = running.getPlan();
		((PlanObjectMenu) node(plan).menu).lookup.join();
		String[][] views = { { "View Plan Doc", "Documentation" }, { "View Relevance", "Relevance" }, { "View Context", "Context" } };
		Text[] texts = { (Text) graph.doc, (Text) graph.relevant, (Text) graph.context };
		for (int i = 0; i < 3; i++) {
			JInternalFrame f = opened(item(plan, views[i][0]));
			assertEquals("Debugger : Plan BeliefPropagateSource " + views[i][1], f.getTitle());
			assertEquals(texts[i].val, text(f));
		}
	}

	@Test
	void methodMenuOpensTheReasoningMethodOrTheGraph() throws Exception {
		// Polls up to 100 times, 50 ms apart, for the running FSM's lookup to enable View RM.
		for (int i = 0; i < 100 && !item(running, "View RM").isEnabled(); i++)
			Thread.sleep(50);
		JInternalFrame f = opened(item(running, "View RM"));
		assertEquals("Debugger : Plan BeliefPropagateSource body", f.getTitle());
		// For BeliefPropagateSource, the body method's text is the first reasoning method.
		assertEquals(((Text) graph.reasoning_methods.get(0)).val, text(f));

		withGraph.looked();
		PlanFSMObjectMenu menu = (PlanFSMObjectMenu) node(withGraph.fsm).menu;
		// The probe graph has no reasoning methods, so View RM opens a GraphDocWindow naming the
		// plan, agent and graph instead.
		click(withGraph.fsm, "View RM");
		GraphDocWindow w = menu.docWindow;
		assertTrue(w.isShowing());
		assertEquals("Plan: Probe\nAgent: probe\nGraph: body", ((JTextArea) w.getContentPane()).getText());
		// A second click reuses the open window. Closing the window clears docWindow, so the next
		// click makes a new one.
		click(withGraph.fsm, "View RM");
		assertSame(w, menu.docWindow);
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertNull(menu.docWindow);
		assertFalse(w.isShowing());
		click(withGraph.fsm, "View RM");
		assertNotSame(w, menu.docWindow);
		assertTrue(menu.docWindow.isShowing());
		edt(() -> menu.docWindow.dispose());

		without.looked();
		// The graph named "other" does not match the method name "body", so there is nothing to
		// view.
		assertFalse(item(without.fsm, "View RM").isEnabled());
	}
}
