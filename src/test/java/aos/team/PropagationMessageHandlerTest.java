/*
 * Runs PropagationMessageHandler on a team that registers a Semaphore as named data "sequence",
 * feeding it PropagationMessage events with a given source. Each Target connects itself to the
 * source "src" through the team when built and logs every synthesis call, so the tests can see the
 * order in which targets are reached. The tests expect two messages to be handled one after the
 * other across all targets. They also expect a source with no connections to fail the plan and a
 * failing target to stop the loop before later targets. In every case the semaphore must be free
 * again at the end; the last test expects the plan to be refused when either the event or
 * "sequence" is missing.
 */
package aos.team;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import aos.jack.jak.fsm.FSM;
import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;
import aos.jack.util.thread.Semaphore;

class PropagationMessageHandlerTest {

	/**
	 * JUnit 5 makes a new instance for each test method, so team, sequence and log start fresh in
	 * every test.
	 */
	Team team = new Team("t");
	Semaphore sequence = new Semaphore();
	Vector log = new Vector();

	/** A target that logs each synthesis, and fails when asked. */
	class Target extends SynthInterface {
		String name;
		boolean fails;

		Target(String name, boolean fails) {
			this.name = name;
			this.fails = fails;
			team.getBC().connect("src", this);
		}

		public FSM synthesis(String from, boolean wa, boolean tv, Object t, Object kd, Object nd) {
			// Each entry joins the target's name and the tuple: target "a" with tuple "1" logs
			// "a1".
			log.addElement(name + t);
			if (fails)
				return new FSM() {
					public int run(int k) {
						throw new IllegalStateException("refused");
					}
				};
			return super.synthesis(from, wa, tv, t, kd, nd);
		}
	}

	PropagationMessageHandlerTest() {
		team.ns.addEvent(new PropagationMessage());
		team.ns.addNamedData("sequence", sequence);
		assertTrue(team.ns.addPlan(new PropagationMessageHandler()));
	}

	Task post(String source, Object tuple) {
		PropagationMessage m = new PropagationMessage();
		m.source = source;
		m.truthValue = true;
		m.newTuple = tuple;
		return team.postEvent(m);
	}

	@Test
	void synthesisesAtEachTargetOneMessageAtATime() throws Exception {
		Target a = new Target("a", false), b = new Target("b", false);
		Task t1 = post("src", "1"), t2 = post("src", "2");
		team.run();
		assertTrue(t1.passed && t2.passed);
		assertTrue(((PropagationMessage) team.posted.elementAt(0)).corrected);
		// a1 and b1 come before a2, so message 1 reaches every target before message 2 is handled.
		assertEquals("[a1, b1, a2, b2]", log.toString());
		assertEquals("[1, 2]", a.content.toString());
		assertEquals("[1, 2]", b.content.toString());
		// planWait holding again shows that the handler gave the semaphore back after both
		// messages.
		assertTrue(sequence.planWait().holds(), "free again");
	}

	@Test
	void failsButSignalsWithoutConnections() throws Exception {
		Task t = post("none", "1");
		team.run();
		assertTrue(t.ended && !t.passed);
		assertSame(PlanFSM.planfailed, t.failure);
		assertTrue(sequence.planWait().holds(), "free again");
	}

	@Test
	void failingSynthesisStopsTheLoop() throws Exception {
		Target a = new Target("a", true), b = new Target("b", false);
		Task t = post("src", "1");
		team.run();
		assertEquals("[a1]", log.toString());
		assertTrue(b.content.isEmpty());
		assertTrue(t.ended && !t.passed);
		assertEquals("refused", t.failure.getMessage());
		assertTrue(sequence.planWait().holds(), "free again");
	}

	@Test
	void isDisabledWithoutSequenceOrEvent() {
		Team t = new Team("u");
		t.ns.addEvent(new PropagationMessage());
		assertFalse(t.ns.addPlan(new PropagationMessageHandler()));
		t = new Team("v");
		t.ns.addNamedData("sequence", sequence);
		assertFalse(t.ns.addPlan(new PropagationMessageHandler()));
	}
}
