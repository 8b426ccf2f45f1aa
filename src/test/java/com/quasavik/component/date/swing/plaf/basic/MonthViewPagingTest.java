package com.quasavik.component.date.swing.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.JMonthView;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class MonthViewPagingTest {

	@Test
	void arrowButtonsPageByTheScrollingDeltaAndTheSubMonthsFollow() {
		JMonthView view = new JMonthView();
		view.setColumns(2);
		view.setMonth(Calendar.NOVEMBER, 2024);
		BasicMonthViewUI ui = (BasicMonthViewUI) view.getUI();
		assertEquals(2, ui.months.size());

		ui.nextMonthButton.doClick(0);
		assertEquals(Calendar.DECEMBER, view.getMonth());
		JMonth second = (JMonth) ui.months.get(1);
		assertEquals(Calendar.JANUARY, second.getMonth());
		assertEquals(2025, second.getYear());

		view.setScrollingDelta(3);
		ui.previousMonthButton.doClick(0);
		assertEquals(Calendar.SEPTEMBER, view.getMonth());
		assertEquals(2024, view.getYear());
	}

	@Test
	void scrollDateToVisibleShowsALaterDateInTheLastMonth() {
		JMonthView view = new JMonthView();
		view.setColumns(2);
		view.setMonth(Calendar.JANUARY, 2024);
		view.scrollDateToVisible(new GregorianCalendar(2024, Calendar.MAY, 3).getTime());
		assertEquals(Calendar.APRIL, view.getMonth());
	}
}
