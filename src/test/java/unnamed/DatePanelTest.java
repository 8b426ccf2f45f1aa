/*
 * Checks that DatePanel shows the tournament's dates as a start and an end picker, keeps the end
 * strictly after the start, and writes each accepted choice back to both its DateRange and the
 * tournament's two dates. A change that would break that order leaves the picker on its previous
 * date.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quasavik.component.date.swing.JDatePicker;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DatePanelTest {

	private static Date day(int month, int date) {
		return new GregorianCalendar(2025, month, date).getTime();
	}

	@Test
	void chosenStartAndEndMakeTheTournamentsRangeAndTheEndStaysAfterTheStart() {
		Tournament tournament = new Tournament(null, "t");
		// The dates come end first and the end has a time; the pickers still show 10 May as start
		// and 20 May as end, as whole days.
		tournament.setDates(new CalendarValue[] { new CalendarValue(2025, Calendar.MAY, 20, 14, 30), new CalendarValue(2025, Calendar.MAY, 10) });
		DatePanel panel = new DatePanel(tournament);
		JDatePicker start = DatePanel.getStartPicker(panel);
		JDatePicker end = DatePanel.getEndPicker(panel);
		assertEquals(day(Calendar.MAY, 10), start.getSelectedDate());
		assertEquals(day(Calendar.MAY, 20), end.getSelectedDate());

		// 25 May lies after the end, so the start stays at 10 May.
		start.setSelectedDate(day(Calendar.MAY, 25));
		assertEquals(day(Calendar.MAY, 10), start.getSelectedDate());
		start.setSelectedDate(day(Calendar.MAY, 12));
		// An end equal to the start is refused, so it stays at 20 May.
		end.setSelectedDate(day(Calendar.MAY, 12));
		assertEquals(day(Calendar.MAY, 20), end.getSelectedDate());
		end.setSelectedDate(day(Calendar.MAY, 15));

		// The range and the tournament's two dates follow the accepted choices, 12 May to 15 May.
		DateRange range = panel.getDateRange();
		assertEquals(day(Calendar.MAY, 12), range.getStart().getTime());
		assertEquals(day(Calendar.MAY, 15), range.getEnd().getTime());
		CalendarValue[] dates = tournament.getDates();
		assertEquals(2, dates.length);
		assertEquals(day(Calendar.MAY, 12), dates[0].getTime());
		assertEquals(day(Calendar.MAY, 15), dates[1].getTime());

		// a chosen range widens again; a start after the end is still refused
		end.setSelectedDate(day(Calendar.MAY, 20));
		start.setSelectedDate(day(Calendar.MAY, 10));
		// 20 May would equal the end, so the start keeps 10 May.
		start.setSelectedDate(day(Calendar.MAY, 20));
		assertEquals(day(Calendar.MAY, 10), range.getStart().getTime());
		assertEquals(day(Calendar.MAY, 20), range.getEnd().getTime());
	}
}
