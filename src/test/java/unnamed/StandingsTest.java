/*
 * Checks that scoring a first round orders the standings table and re-pairs the second round.
 * Before the round is complete, the second round keeps its placeholder teams P1 to P4. After the
 * last result, the teams are paired by their standing. The tournament counts 3 points for a win
 * and 1 for a draw.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class StandingsTest {

	private static Set<String> pair(Match m) {
		return new HashSet<>(Arrays.asList(m.getFirstTeam().getName(), m.getSecondTeam().getName()));
	}

	@Test
	void aDrawnRoundPairsTheNextRoundByStanding() {
		Tournament t = Fixtures.tournament(4, 2);
		t.setFormat(5);
		t.setWins(3);
		t.setDraws(1);
		CalendarValue[] s = Fixtures.slots(4);
		Match[][] rounds = {
				{ Fixtures.match(t, "T1", "T4", "C1", s[0], 0), Fixtures.match(t, "T2", "T3", "C2", s[0].copy(), 1) },
				{ Fixtures.match(t, "P1", "P2", "C1", s[1], 2), Fixtures.match(t, "P3", "P4", "C2", s[1].copy(), 3) } };
		t.setMatches(rounds);
		// With only one of the two first-round matches scored, the second round still holds its
		// placeholder team P1.
		Fixtures.result(rounds[0][0], 2, 0);
		assertEquals("P1", rounds[1][0].getFirstTeam().getName());
		// This draw completes round one: T1 won 2:0, T4 lost and T2 and T3 drew, so the expected
		// order is T1, T2, T3, T4.
		Fixtures.result(rounds[0][1], 1, 1);

		JTable standings = Layout.createTableModel(t).getTable();
		String[] order = new String[4];
		for (int i = 0; i < 4; i++) {
			order[i] = standings.getValueAt(i, 1).toString();
		}
		assertEquals(Arrays.asList("T1", "T2", "T3", "T4"), Arrays.asList(order));
		assertEquals(1, standings.getValueAt(1, 9));
		// The second round pairs neighbours in the standing, first against second and third
		// against fourth; pair() compares sets so the home and away order does not matter.
		assertEquals(new HashSet<>(Arrays.asList("T1", "T2")), pair(rounds[1][0]));
		assertEquals(new HashSet<>(Arrays.asList("T3", "T4")), pair(rounds[1][1]));
	}
}
