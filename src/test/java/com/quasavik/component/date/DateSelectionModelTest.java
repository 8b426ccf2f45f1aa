/*
 * Exercises DefaultDateSelectionModel: how the single, default and interval modes treat new and
 * added dates, how minimum and maximum limit what can be selected, how disabled dates leave and
 * refuse the selection, and when an empty selection can be forbidden. day builds local midnight of
 * a March 2024 day, so dates built for the same day compare equal. Tests that pass a time of day
 * check that the limits work by whole days.
 */
package com.quasavik.component.date;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class DateSelectionModelTest {

	private static Date day(int d) {
		return new GregorianCalendar(2024, Calendar.MARCH, d).getTime();
	}

	@Test
	void singleModeKeepsOnlyTheLastDateOfAnInterval() {
		DefaultDateSelectionModel model = new DefaultDateSelectionModel();
		model.setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);
		model.setDateSelectionIterval(day(1), day(3));
		// Single mode keeps only the end of the interval, day 3.
		assertArrayEquals(new Date[] { day(3) }, model.getSelectedDates());
		model.addDateSelectionInterval(day(5), day(5));
		// Adding in single mode replaces the selection instead of growing it.
		assertArrayEquals(new Date[] { day(5) }, model.getSelectedDates());
	}

	@Test
	void multipleModeAccumulatesAndIntervalModeReplaces() {
		DefaultDateSelectionModel multiple = new DefaultDateSelectionModel();
		multiple.setDateSelectionIterval(day(1), day(2));
		multiple.addDateSelectionInterval(day(5), day(5));
		// Without a mode set, the interval 1 to 2 plus day 5 gives three dates.
		assertEquals(3, multiple.getSelectedDates().length);

		DefaultDateSelectionModel interval = new DefaultDateSelectionModel();
		interval.setSelectionMode(DateSelectionModel.SelectionMode.INTERVAL_SELECTION);
		interval.setDateSelectionIterval(day(1), day(2));
		interval.addDateSelectionInterval(day(5), day(6));
		// In interval mode an added interval replaces the earlier one.
		assertArrayEquals(new Date[] { day(5), day(6) }, interval.getSelectedDates());
		interval.removeDateSelectionInterval(day(6), day(6));
		// Removing one day from the interval clears the whole selection, not just that day.
		assertEquals(0, interval.getSelectedDates().length);
	}

	@Test
	void minimumAndMaximumBoundTheSelectableDays() {
		DefaultDateSelectionModel model = new DefaultDateSelectionModel();
		model.setMinimumAllowed(new GregorianCalendar(2024, Calendar.MARCH, 10, 15, 0).getTime());
		model.setMaximumAllowed(day(20));
		// The minimum is 15:00 on the 10th, yet that day at midnight still counts, since the check
		// is by day.
		assertTrue(model.isDateSelectable(day(10)), "the minimum's own day is selectable");
		// 23:00 on the 20th is allowed though the maximum is that day's midnight.
		assertTrue(model.isDateSelectable(new GregorianCalendar(2024, Calendar.MARCH, 20, 23, 0).getTime()));
		assertFalse(model.isDateSelectable(day(9)));
		assertFalse(model.isDateSelectable(day(21)));
		model.setDateSelectionIterval(day(12), day(12));
		model.setDateSelectionIterval(day(25), day(25));
		// Day 25 is above the maximum, so setting it is ignored and day 12 stays selected.
		assertArrayEquals(new Date[] { day(12) }, model.getSelectedDates());
	}

	@Test
	void disabledDatesLeaveTheSelectionAndCannotBeSelected() {
		DefaultDateSelectionModel model = new DefaultDateSelectionModel();
		model.setDateSelectionIterval(day(1), day(3));
		model.addDisabled(day(2));
		// Disabling a selected day takes it out of the selection at once.
		assertArrayEquals(new Date[] { day(1), day(3) }, model.getSelectedDates());
		model.setDateSelectionIterval(day(2), day(2));
		// A disabled day cannot replace the selection; the old one stays.
		assertArrayEquals(new Date[] { day(1), day(3) }, model.getSelectedDates());
		model.removeDisabled(day(2));
		model.setDateSelectionIterval(day(2), day(2));
		assertArrayEquals(new Date[] { day(2) }, model.getSelectedDates());
	}

	@Test
	void emptySelectionCanBeForbiddenOnlyWhileADateIsSelected() throws Exception {
		DefaultDateSelectionModel model = new DefaultDateSelectionModel();
		// Forbidding an empty selection while nothing is selected throws.
		org.junit.jupiter.api.Assertions.assertThrows(DateSelectionException.class, () -> model.setEmptySelectionAllowed(false));
		model.setDateSelectionIterval(day(4), day(4));
		model.setEmptySelectionAllowed(false);
		model.removeAllDates();
		// Once forbidden, removing all dates keeps the selection as it was.
		assertArrayEquals(new Date[] { day(4) }, model.getSelectedDates());
	}
}
