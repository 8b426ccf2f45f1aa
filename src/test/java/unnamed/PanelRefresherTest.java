/*
 * Sets start hours in PanelRefresher through its weekday box and text field. It checks which date
 * rows take each value and when the hours reach the tournament's dates. The rows hold their values
 * apart from the tournament until ApplyListener writes them in.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** Start hours by weekday: a value for one weekday's rows or for all of them. */
class PanelRefresherTest {

	/** Monday 1 March 2027 to Monday 8 March, and Tuesday 9 March. */
	private static Tournament week() {
		Tournament t = new Tournament(new NodeData("p", "p"), "cup");
		CalendarValue[] dates = new CalendarValue[9];
		for (int i = 0; i < dates.length; i++)
			dates[i] = new CalendarValue(2027, Calendar.MARCH, 1 + i);
		t.setDates(dates);
		return t;
	}

	/**
	 * The weekday index uses Calendar's constants (SUNDAY 1 to SATURDAY 7), and index 0 applies to
	 * every row. The listener is called with a null event.
	 */
	private static void set(PanelRefresher p, int weekday, String value) {
		PanelRefresher.getDayCombo(p).setSelectedIndex(weekday);
		PanelRefresher.getTextField(p).setText(value);
		new WeekdayApplyListener(p).actionPerformed(null);
	}

	private static String hours(PanelRefresher p) {
		StringBuilder b = new StringBuilder();
		for (PanelRefresher.DayRow row : PanelRefresher.getRows(p))
			b.append(row.getValue()).append(' ');
		return b.toString().trim();
	}

	@Test
	void aWeekdaysValueGoesToItsRowsOnlyAndAllToEveryRow() {
		PanelRefresher p = new PanelRefresher(week(), null);
		set(p, Calendar.TUESDAY, "9");
		// The rows run from a Monday to the following week's Tuesday, so Tuesday is rows 1 and 8,
		// Saturday is row 5 and Sunday is row 6.
		assertEquals("0 9 0 0 0 0 0 0 9", hours(p));
		set(p, Calendar.SUNDAY, "11");
		assertEquals("0 9 0 0 0 0 11 0 9", hours(p));
		set(p, Calendar.SATURDAY, "13");
		assertEquals("0 9 0 0 0 13 11 0 9", hours(p));
		set(p, 0, "8");
		assertEquals("8 8 8 8 8 8 8 8 8", hours(p));
	}

	@Test
	void aValueThatIsNoNumberChangesNoRow() {
		// Neither an empty value nor a non-numeric one changes any row, even with all days chosen.
		PanelRefresher p = new PanelRefresher(week(), null);
		set(p, Calendar.TUESDAY, "9");
		set(p, 0, "");
		set(p, 0, "x");
		assertEquals("0 9 0 0 0 0 0 0 9", hours(p));
	}

	@Test
	void applyTakesTheHoursIntoTheTournament() {
		Tournament t = week();
		PanelRefresher p = new PanelRefresher(t, null);
		set(p, Calendar.TUESDAY, "9");
		// The row holds 9, but the date keeps hour 0 until ApplyListener runs.
		assertEquals(0, t.getDates()[1].get(Calendar.HOUR_OF_DAY));
		new ApplyListener(p).actionPerformed(null);
		assertEquals(9, t.getDates()[1].get(Calendar.HOUR_OF_DAY));
		assertEquals(9, t.getDates()[8].get(Calendar.HOUR_OF_DAY));
		assertEquals(0, t.getDates()[0].get(Calendar.HOUR_OF_DAY));
	}

	@Test
	void theGridEditorGivesAColumnToEveryCell() {
		// Both cells take column 5 from the field, and a later "x" leaves them unchanged.
		GridCell[] cells = { new GridCell(null, 0, 1), new GridCell(null, 1, 2) };
		Owner o = new Owner(cells);
		Owner.columnField(o).setText("5");
		new WeekdayColumnListener(o).actionPerformed(null);
		assertEquals(5, cells[0].getColumn());
		assertEquals(5, cells[1].getColumn());
		Owner.columnField(o).setText("x");
		new WeekdayColumnListener(o).actionPerformed(null);
		assertEquals(5, cells[1].getColumn());
	}
}
