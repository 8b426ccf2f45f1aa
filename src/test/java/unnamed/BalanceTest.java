package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class BalanceTest {

	/** A round robin of six teams in which T1 always plays in the first column. */
	private static final String[][][] ROUNDS = {
			{ { "T1", "T6" }, { "T2", "T5" }, { "T3", "T4" } },
			{ { "T1", "T5" }, { "T6", "T4" }, { "T2", "T3" } },
			{ { "T1", "T4" }, { "T5", "T3" }, { "T6", "T2" } },
			{ { "T1", "T3" }, { "T4", "T2" }, { "T5", "T6" } },
			{ { "T1", "T2" }, { "T3", "T6" }, { "T4", "T5" } } };

	private static Set<String> pairings(Match[] round) {
		Set<String> s = new HashSet<>();
		for (Match m : round) {
			String[] p = { m.getFirstTeam().getName(), m.getSecondTeam().getName() };
			Arrays.sort(p);
			s.add(p[0] + "-" + p[1]);
		}
		return s;
	}

	@Test
	void aTeamThatAlwaysPlaysFirstIsEvenedOut() {
		Tournament t = Fixtures.tournament(6, 3);
		Match[][] m = new Match[ROUNDS.length][];
		Set<?>[] before = new Set<?>[ROUNDS.length];
		for (int r = 0; r < ROUNDS.length; r++) {
			m[r] = new Match[3];
			for (int c = 0; c < 3; c++) {
				m[r][c] = Fixtures.match(t, ROUNDS[r][c][0], ROUNDS[r][c][1], "C" + (c + 1), new CalendarValue(2027, 2, 1 + r, 10 + 3 * c, 0), 3 * r + c);
			}
			before[r] = pairings(m[r]);
		}
		new PairingMatcher(m, t.getTeams()).solve();

		int[][] counts = new int[6][3];
		for (int r = 0; r < m.length; r++) {
			// a swap moves whole pairings within their round; times and courts stay in place
			assertEquals(before[r], pairings(m[r]));
			for (int c = 0; c < 3; c++) {
				assertEquals(10 + 3 * c, m[r][c].getSlot().get(CalendarValue.HOUR_OF_DAY));
				assertEquals("C" + (c + 1), m[r][c].getCourt().getName());
				counts[Integer.parseInt(m[r][c].getFirstTeam().getName().substring(1)) - 1][c]++;
				counts[Integer.parseInt(m[r][c].getSecondTeam().getName().substring(1)) - 1][c]++;
			}
		}
		// T1 leaves the first column in at least two rounds; nobody takes its place there
		assertTrue(counts[0][0] <= 3, Arrays.deepToString(counts));
		for (int[] team : counts) {
			assertTrue(team[0] <= 3, Arrays.deepToString(counts));
		}
	}
}
