package example;

import java.util.Enumeration;

import javax.swing.SwingUtilities;

import aos.jack.ed.DesignEditor;
import aos.jack.ed.debugger.treeview.DebuggerView;
import aos.jack.util.thread.Semaphore;
import aos.team.BeliefPropagateSource;
import aos.team.ChangePropagation;
import aos.team.PropagationMessage;
import aos.team.PropagationMessageHandler;
import aos.team.Role;
import aos.team.SynthInterface;
import aos.team.Team;
import aos.team.TeamPropagation;

/**
 * Runs the two team plans: a belief change propagated to two peers once the team's state changes,
 * and two propagation messages synthesised at two targets. With --editor, one more change waits for
 * a state change that does not come, and the editor opens with the debugger's view of it.
 */
public class TeamExample {

	public static void main(String[] args) {
		Team team = new Team("team");
		team.ns.addEvent(new ChangePropagation());
		team.ns.addEvent(new TeamPropagation());
		team.ns.addEvent(new PropagationMessage());
		team.ns.addNamedData("sequence", new Semaphore());
		team.ns.addPlan(new BeliefPropagateSource());
		team.ns.addPlan(new PropagationMessageHandler());
		SynthInterface left = new SynthInterface(), right = new SynthInterface();
		team.getBC().connect("weather", left);
		team.getBC().connect("weather", right);

		ChangePropagation change = new ChangePropagation();
		change.targets.addElement(new Role.Connection("scout", "beliefs of scout"));
		change.targets.addElement(new Role.Connection("pilot", "beliefs of pilot"));
		team.postEvent(change);
		team.run();
		team.state.number = 1;
		post(team, "rain", null);
		post(team, "sun", "rain");
		team.run();

		for (Enumeration e = team.posted.elements(); e.hasMoreElements();) {
			Object o = e.nextElement();
			if (o instanceof TeamPropagation) {
				TeamPropagation tp = (TeamPropagation) o;
				System.out.println("TeamPropagation to " + tp.peer + ": " + tp.targetInfo);
			}
		}
		System.out.println("left: " + left.content + ", right: " + right.content);

		if (args.length > 0 && args[0].equals("--editor")) {
			team.postEvent(change);
			team.run();
			DesignEditor.main(new String[0]);
			SwingUtilities.invokeLater(() -> DebuggerView.open(DesignEditor.instance));
		}
	}

	static void post(Team team, String tuple, String keyDiscard) {
		PropagationMessage m = new PropagationMessage();
		m.from = "lookout";
		m.source = "weather";
		m.wasAssert = m.truthValue = true;
		m.newTuple = tuple;
		m.keyDiscard = keyDiscard;
		team.postEvent(m);
	}
}
