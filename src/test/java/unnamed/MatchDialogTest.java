/*
 * Checks that a result entered through the match panel's DialogHolder moves the winner on to the
 * next knockout match and that views built on the tournament count it, then checks that the clash
 * check names both matches at one court and time. knockout() builds a bracket of four teams and
 * puts its three matches in one round.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class MatchDialogTest {

	/** A knockout of T1..T4, its matches in one round: the two semi-finals, then the final. */
	private static Match[] knockout() {
		Tournament t = Fixtures.tournament(4, 2);
		t.setFormat(3);
		BracketBuilder builder = new BracketBuilder(t, true);
		builder.setSlots(Fixtures.slots(8));
		Vector v = builder.buildBracket();
		Match[] m = (Match[]) v.toArray(new Match[v.size()]);
		t.setMatches(new Match[][] { m });
		return m;
	}

	/** Enters 1 : 3 into the first match through its match panel. */
	private static void enterResult(Match[] m) {
		// The holder edits m[0] within a plan that holds all the matches; save() reads the two
		// score fields.
		DialogHolder holder = new DialogHolder(null, m[0], new Plan("1", m), false, new Vector());
		holder.firstScore.setText("1");
		holder.secondScore.setText("3");
		holder.save();
	}

	@Test
	void aResultEnteredInTheMatchPanelMovesTheWinnerOn() {
		Match[] m = knockout();
		long start = m[0].getSlot().getMillis();
		enterResult(m);
		assertEquals(3, m[0].getSecondScore());
		// Saving a result leaves the start time as it was.
		assertEquals(start, m[0].getSlot().getMillis());
		// The second team won 3 to 1, so it becomes the final's first team.
		assertEquals(m[0].getSecondTeam().getName(), m[2].getFirstTeam().getName());
	}

	@Test
	void anOpenScheduleViewShowsTheTeamMovedOn() {
		Match[] m = knockout();
		// The view is built before the result is entered, so it must pick up the change itself:
		// row 2, column 4 must show the winner's name.
		ScheduleView view = new ScheduleView(m[0].getTournament());
		enterResult(m);
		assertEquals(m[0].getSecondTeam().getName(), view.getValueAt(2, 4));
	}

	@Test
	void aTeamsViewsCountTheLaterRoundsItMovedInto() {
		Match[] m = knockout();
		Tournament t = m[0].getTournament();
		enterResult(m);
		// m[1] and the final get results too, so the winner of m[0] plays two matches and wins
		// both.
		Fixtures.result(m[1], 2, 0);
		Fixtures.result(m[2], 2, 1);
		int k = Arrays.asList(t.getTeams()).indexOf(m[0].getSecondTeam());
		// The results table, the detail text and the chart data must each count two for that team.
		assertEquals(2, ResultDialog.teamRows(ResultDialog.one(t))[k][3]);
		assertTrue(DetailDialog.details(ResultDialog.one(t), t.getTeams()[k]).contains("  2 : 1\n  Played 2"));
		Dataset data = new Dataset();
		InfoWindow.fill(t, data);
		assertEquals(2, ((Series) data.getSeries().elementAt(k)).getSamples()[0].value);
	}

	@Test
	void theCheckShowsAClashWithBothMatches() {
		Tournament t = Fixtures.tournament(4, 2);
		CalendarValue at = new CalendarValue(2027, 2, 1, 10, 0);
		// Two matches on C1 at the same time; copy() gives the second match its own value holding
		// that time.
		t.setMatches(new Match[][] { { Fixtures.match(t, "T1", "T2", "C1", at, 0), Fixtures.match(t, "T3", "T4", "C1", at.copy(), 1) } });
		CheckPanel panel = new CheckPanel(t, () -> { });
		panel.check();
		String text = panel.report.getText();
		// The report starts with the court and names both pairings.
		assertTrue(text.startsWith("C1") && text.contains("T1 - T2") && text.contains("T3 - T4"), text);
	}
}
