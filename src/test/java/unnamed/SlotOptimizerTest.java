package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class SlotOptimizerTest {

	private static CalendarValue day(int date, int hour) {
		return new CalendarValue(2027, 2, date, hour, 0);
	}

	private static String teams(Match m) {
		return m.getFirstTeam().getName() + "-" + m.getSecondTeam().getName();
	}

	@Test
	@Timeout(10)
	void saturdaysAreSwappedToSpreadATeamsMatchesOverTheWeeks() {
		Tournament t = Fixtures.tournament(4, 2);
		// 6 and 13 March 2027 are Saturdays: T1 plays twice in the first week, T4 twice in the second
		Match[][] rows = {
				{ Fixtures.match(t, "T1", "T2", "C1", day(6, 10), 0) },
				{ Fixtures.match(t, "T1", "T3", "C1", day(7, 10), 1) },
				{},
				{ Fixtures.match(t, "T2", "T4", "C1", day(13, 15), 2) },
				{ Fixtures.match(t, "T3", "T4", "C1", day(14, 10), 3) } };
		t.setMatches(rows);
		SlotOptimizer optimizer = new SlotOptimizer(t, rows);

		assertEquals(0.0, optimizer.totalDeviation(rows));
		String[] expected = { "T2-T4", "T1-T3", null, "T1-T2", "T3-T4" };
		int[] dates = { 6, 7, 0, 13, 14 };
		int[] hours = { 15, 10, 0, 10, 10 };
		for (int r = 0; r < rows.length; r++) {
			// each row keeps its date and its count; the matches keep their times of day
			assertEquals(expected[r] == null ? 0 : 1, rows[r].length);
			if (rows[r].length == 1) {
				assertEquals(expected[r], teams(rows[r][0]));
				assertEquals(dates[r], rows[r][0].getSlot().get(Calendar.DATE));
				assertEquals(hours[r], rows[r][0].getSlot().get(Calendar.HOUR_OF_DAY));
			}
		}
	}
}
