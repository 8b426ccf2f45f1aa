/*
 * Checks how a JMonthView and its parts move between months. The arrow buttons page by the
 * scrolling delta, the months after the first follow, and scrollDateToVisible brings a later date
 * into the last month shown. It also checks trailing days in DefaultMonthModel and choosing the
 * same weekday in another month in DefaultWeekModel. A DefaultDateRenderer given a null date must
 * leave its whole area unpainted.
 */
package com.quasavik.component.date.swing.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasavik.component.date.swing.DefaultDateRenderer;
import com.quasavik.component.date.swing.DefaultMonthModel;
import com.quasavik.component.date.swing.DefaultWeekModel;
import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.JMonthView;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class MonthViewPagingTest {

	@Test
	void arrowButtonsPageByTheScrollingDeltaAndTheSubMonthsFollow() {
		JMonthView view = new JMonthView();
		// Two columns show two months, here November and December 2024.
		view.setColumns(2);
		view.setMonth(Calendar.NOVEMBER, 2024);
		BasicMonthViewUI ui = (BasicMonthViewUI) view.getUI();
		assertEquals(2, ui.months.size());

		// doClick(0) presses without a delay; one step moves the first month to December.
		ui.nextMonthButton.doClick(0);
		assertEquals(Calendar.DECEMBER, view.getMonth());
		JMonth second = (JMonth) ui.months.get(1);
		// The second month follows across the year boundary to January 2025.
		assertEquals(Calendar.JANUARY, second.getMonth());
		assertEquals(2025, second.getYear());

		view.setScrollingDelta(3);
		ui.previousMonthButton.doClick(0);
		// With a delta of 3, going back from December lands on September 2024.
		assertEquals(Calendar.SEPTEMBER, view.getMonth());
		assertEquals(2024, view.getYear());
	}

	@Test
	void scrollDateToVisibleShowsALaterDateInTheLastMonth() {
		JMonthView view = new JMonthView();
		view.setColumns(2);
		view.setMonth(Calendar.JANUARY, 2024);
		view.scrollDateToVisible(new GregorianCalendar(2024, Calendar.MAY, 3).getTime());
		// May is beyond February, so the view moves until May is its second month, making April
		// the first.
		assertEquals(Calendar.APRIL, view.getMonth());
	}

	@Test
	void lastDayOfTheMonthAfterMidnightIsNotTrailing() {
		DefaultMonthModel model = new DefaultMonthModel();
		model.setMonth(Calendar.JANUARY, 2024);
		// 18:00 on 31 January is still January, not a trailing day of the next month, so the check
		// is by day.
		assertFalse(model.isTrailingNext(new GregorianCalendar(2024, Calendar.JANUARY, 31, 18, 0).getTime()));
		assertTrue(model.isTrailingNext(new GregorianCalendar(2024, Calendar.FEBRUARY, 1).getTime()));
	}

	@Test
	void sameWeekdayInAnotherMonthIsSelected() {
		DefaultWeekModel model = new DefaultWeekModel();
		model.setSelectedDow(Calendar.MAY, Calendar.MONDAY);
		model.setSelectedDow(Calendar.JUNE, Calendar.MONDAY);
		// Picking Monday in June after Monday in May moves the selection to June.
		assertEquals(Calendar.JUNE, model.getSelectedMonth());
	}

	@Test
	void emptyCellPaintsNoDateMarkers() {
		JMonth month = new JMonth();
		Date day = new GregorianCalendar(2024, Calendar.MAY, 15).getTime();
		month.setMonth(Calendar.MAY, 2024);
		month.setFont(new Font(Font.DIALOG, Font.PLAIN, 12));
		month.setSelectedDate(day);
		DefaultDateRenderer renderer = new DefaultDateRenderer();
		renderer.setSize(20, 20);
		BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
		// Paints once with no month and no date, then with a date and again with a null date, so
		// markers from the earlier date must not carry over.
		renderer.getDateRendererComponent(null, null);
		renderer.paint(image.getGraphics());
		renderer.getDateRendererComponent(month, day);
		renderer.getDateRendererComponent(month, null);
		renderer.paint(image.getGraphics());
		for (int x = 0; x < 20; x++)
			for (int y = 0; y < 20; y++)
				assertEquals(0, image.getRGB(x, y), "painted at " + x + "," + y);
	}
}
