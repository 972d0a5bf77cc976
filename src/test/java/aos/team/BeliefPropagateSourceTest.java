/*
 * Drives a BeliefPropagateSource plan on a team through repeated run calls and checks how one
 * ChangePropagation event turns into TeamPropagation postings. The first test expects the task to
 * wait while team.state.number is changed to 0, and to finish only after it becomes 2, posting one
 * TeamPropagation per named peer. The second test expects addPlan to refuse the plan when
 * TeamPropagation is not added as an event, so posting then gives null.
 */
package aos.team;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Enumeration;

import org.junit.jupiter.api.Test;

import aos.jack.jak.plan.PlanFSM;
import aos.jack.jak.task.Task;

class BeliefPropagateSourceTest {

	@Test
	void propagatesOncePerPeerAfterANonZeroStateChange() {
		Team team = new Team("t");
		// The test starts from a non-zero value: it later expects a change to 0 to leave the body
		// waiting and a change to 2 to release it.
		team.state.number = 1;
		team.ns.addEvent(new ChangePropagation());
		team.ns.addEvent(new TeamPropagation());
		assertTrue(team.ns.addPlan(new BeliefPropagateSource()));
		ChangePropagation cp = new ChangePropagation();
		// Peer "a" appears twice and one peer is null; the expected "a=a1 b=b1 " shows that only
		// the first target of each named peer is posted and the null peer is skipped.
		String[][] targets = { { "a", "a1" }, { "b", "b1" }, { "a", "a2" }, { null, "n1" } };
		for (String[] t : targets)
			cp.targets.addElement(new Role.Connection(t[0], t[1]));
		Task task = team.postEvent(cp);

		team.run();
		team.state.number = 0; // changed, but to 0
		team.run();
		assertFalse(task.ended);
		// team.posted holds only cp, so no TeamPropagation was posted while the value was 0.
		assertEquals(1, team.posted.size());
		BeliefPropagateSource.__bodyFSM body = (BeliefPropagateSource.__bodyFSM) task.stack.elementAt(0);
		assertEquals("aos/team/BeliefPropagateSource.plan:45 body [10]", body.stateInfo());
		assertNull(body.getVariable(1));
		BeliefPropagateSource plan = (BeliefPropagateSource) body.getPlan();
		assertSame(team, plan.getVariable(1));
		assertSame(cp, plan.getVariable(2));

		team.state.number = 2;
		team.run();
		assertTrue(task.ended && task.passed);
		// Three posted events: cp plus one TeamPropagation each for "a" and "b".
		assertEquals(3, team.posted.size());
		String got = "";
		for (Enumeration e = team.posted.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof TeamPropagation) {
				TeamPropagation tp = (TeamPropagation) o;
				assertSame(cp, tp.change);
				got += tp.peer + "=" + tp.targetInfo + " ";
			}
		}
		assertEquals("a=a1 b=b1 ", got);
		assertEquals(1, ((PlanFSM) body).__state);
		// Variable 0 of the plan is a Hashtable whose 2 entries match the two peers that were
		// posted.
		assertEquals(2, ((java.util.Hashtable) plan.getVariable(0)).size());
	}

	@Test
	void isDisabledWithoutItsEvents() {
		Team team = new Team("t");
		team.ns.addEvent(new ChangePropagation());
		assertFalse(team.ns.addPlan(new BeliefPropagateSource()));
		assertNull(team.postEvent(new ChangePropagation()));
	}
}
