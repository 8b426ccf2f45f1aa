/*
 * Checks how SegmentCollection finds clashes between matches and writes them to the tournament's
 * report, one line per clash, lowering its score. The cases are a team placed twice at once, a
 * court booked twice, and one person in two teams that play at once. It also checks timesOverlap
 * for touching, contained and matching times, and that Link equality ignores the order of its two
 * matches.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConflictTest {

	private static CalendarValue at(int hour, int minute) {
		// Every match here falls on the same day, so only the hour and minute matter.
		return new CalendarValue(2027, 2, 1, hour, minute);
	}

	/** The clashes that solve() reports for the matches, one report line each. */
	private static String[] solve(Tournament t, Match... matches) {
		SegmentCollection s = new SegmentCollection();
		// The matches are handed over as one row, and the clashes found are read back from the
		// report of t.
		s.addGrid(new Match[][] { matches });
		s.solve();
		return t.getReport().toString().split("\n");
	}

	@Test
	void aTeamPlacedTwiceAtOneTimeIsReportedOnceWithBothMatches() {
		Tournament t = Fixtures.tournament(4, 2);
		// T1 plays in both matches at 10:00, so the report has a single line for T1 naming both
		// pairings.
		String[] report = solve(t, Fixtures.match(t, "T1", "T2", "C1", at(10, 0), 0), Fixtures.match(t, "T3", "T1", "C2", at(10, 0), 1));
		assertEquals(1, report.length);
		assertTrue(report[0].startsWith("T1"));
		assertTrue(report[0].contains("T1 - T2") && report[0].contains("T3 - T1"), report[0]);
		assertEquals(-2, t.getScore());
	}

	@Test
	void aDoubleBookedCourtIsReported() {
		Tournament t = Fixtures.tournament(4, 2);
		// With each match lasting until 2½ hours after its start, 10:00 and 11:00 on C1 clash,
		// while 13:30 starts just as the 11:00 match ends, so one line is reported.
		String[] report = solve(t, Fixtures.match(t, "T1", "T2", "C1", at(10, 0), 0), Fixtures.match(t, "T3", "T4", "C1", at(11, 0), 1),
				Fixtures.match(t, "T2", "T4", "C1", at(13, 30), 2));
		assertEquals(1, report.length);
		assertTrue(report[0].startsWith("C1") && report[0].contains("T1 - T2") && report[0].contains("T3 - T4"), report[0]);
		assertEquals(-2, t.getScore());
	}

	@Test
	void aPersonInTwoTeamsPlayingAtOnceIsReported() {
		Tournament t = Fixtures.tournament(4, 2);
		// The same item key put into the teams of two matches at 10:00 is reported as one clash.
		Item person = new Item();
		person.setKey("P");
		t.getTeam("T1").getItems().addElement(person);
		t.getTeam("T3").getItems().addElement(person);
		String[] report = solve(t, Fixtures.match(t, "T1", "T2", "C1", at(10, 0), 0), Fixtures.match(t, "T3", "T4", "C2", at(10, 0), 1));
		assertEquals(1, report.length);
		assertEquals(-2, t.getScore());
	}

	@Test
	void timesOverlapOnlyWhenTheMatchesShareTime() {
		Tournament longer = Fixtures.tournament(4, 2);
		Tournament shorter = Fixtures.tournament(4, 2);
		// Matches of this tournament last one hour, those of the other 2½ hours.
		shorter.setHours(1);
		shorter.setMinutes(0);
		SegmentCollection s = new SegmentCollection();
		Match a = Fixtures.match(longer, "T1", "T2", "C1", at(10, 0), 0); // 10:00-12:30
		// touching: one ends as the other starts
		assertFalse(s.timesOverlap(a, Fixtures.match(longer, "T3", "T4", "C1", at(12, 30), 1)));
		// 9:00 to 10:00 ends exactly as a starts, so there is no overlap.
		assertFalse(s.timesOverlap(Fixtures.match(shorter, "T3", "T4", "C1", at(9, 0), 1), a));
		// containing, either way round
		assertTrue(s.timesOverlap(a, Fixtures.match(shorter, "T3", "T4", "C1", at(10, 30), 1)));
		assertTrue(s.timesOverlap(Fixtures.match(shorter, "T3", "T4", "C1", at(10, 30), 1), a));
		// equal ends, equal starts
		assertTrue(s.timesOverlap(a, Fixtures.match(shorter, "T3", "T4", "C1", at(11, 30), 1)));
		assertTrue(s.timesOverlap(a, Fixtures.match(shorter, "T3", "T4", "C1", at(10, 0), 1)));
		assertFalse(s.timesOverlap(a, Fixtures.match(longer, "T3", "T4", "C1", at(13, 0), 1)));
	}

	@Test
	void aLinkIsTheSameWhicheverMatchComesFirst() {
		Tournament t = Fixtures.tournament(4, 2);
		Match a = Fixtures.match(t, "T1", "T2", "C1", at(10, 0), 0);
		Match b = Fixtures.match(t, "T1", "T3", "C2", at(10, 0), 1);
		Team team = t.getTeam("T1");
		// The order of the two matches does not matter, and a copy of b counts as b.
		assertEquals(new Link(team, a, b), new Link(team, b.copy(), a));
		// Links differ when they concern different teams or courts, or a different match.
		assertFalse(new Link(team, a, b).equals(new Link(t.getCourt("C1"), a, b)));
		assertFalse(new Link(team, a, b).equals(new Link(team, a, Fixtures.match(t, "T1", "T4", "C2", at(10, 0), 2))));
	}
}
