/*
 * Opens a JDatePicker's popup in a real window and clicks a day by dispatching a mouse press and
 * release to the popup's glass pane. The two events are sent in one event-thread task, so the
 * release is handled before anything the press posted to the event queue. Two empty invokeAndWait
 * calls then let the queued work run before the popup and the picker's date are checked. The day's
 * cell is found by searching the popup for a showing MonthTable and matching cell values against
 * the date.
 */
package com.quasavik.component.date.swing.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.quasavik.component.date.swing.JDatePicker;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JFrame;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Needs a display (runs under xvfb-run); skipped when headless.
 */
class DatePopupClickTest {

	/**
	 * A quick click: the release reaches the popup before anything queued by the press has run.
	 */
	@Test
	void dayClickedInThePopupBecomesThePickersDate() throws Exception {
		// Skips before any window is created when there is no display.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display");
		Date start = new GregorianCalendar(2024, Calendar.JUNE, 12).getTime();
		Date chosen = new GregorianCalendar(2024, Calendar.JUNE, 20).getTime();
		JDatePicker picker = new JDatePicker(true);
		JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(() -> {
				picker.setSelectedDate(start);
				frame.add(picker);
				frame.pack();
				frame.setVisible(true);
			});
			// Waits off the event thread until the frame is on screen, before the popup is opened.
			while (!picker.isShowing())
				Thread.sleep(20);
			SwingUtilities.invokeAndWait(() -> picker.getPopup().setVisible(true));
			SwingUtilities.invokeAndWait(() -> {
				JWindow popup = null;
				// Takes a visible JWindow as the popup; the loop keeps the last one found.
				for (Window w : Window.getWindows())
					if (w instanceof JWindow && w.isVisible())
						popup = (JWindow) w;
				assertNotNull(popup);
				Component glass = popup.getGlassPane();
				MonthTable table = find(popup.getContentPane());
				Point p = cellOf(table, chosen);
				// The events go to the glass pane, so the cell centre is moved into its
				// coordinates.
				p = SwingUtilities.convertPoint(table, p, glass);
				long now = System.currentTimeMillis();
				// Press and release share one timestamp and a click count of 1, the quickest click
				// possible.
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_PRESSED, now, InputEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
				// The release carries no button-down modifier, since the button is up.
				glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_RELEASED, now, 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
			});
			// Each empty task waits until work queued before it has run; the second also covers
			// work queued by the first round.
			SwingUtilities.invokeAndWait(() -> { });
			SwingUtilities.invokeAndWait(() -> { });
			assertFalse(picker.getPopup().isVisible());
			assertEquals(chosen, picker.getSelectedDate());
		} finally {
			// Disposes on the event thread even when an assertion fails.
			SwingUtilities.invokeAndWait(frame::dispose);
		}
	}

	/**
	 * Depth-first search returning the first MonthTable that is showing; tables not on screen are
	 * passed over, and null means none was found.
	 */
	private static MonthTable find(Container c) {
		for (Component child : c.getComponents()) {
			MonthTable t = child instanceof MonthTable ? (MonthTable) child : child instanceof Container ? find((Container) child) : null;
			if (t != null && t.isShowing())
				return t;
		}
		return null;
	}

	private static Point cellOf(MonthTable table, Date date) {
		// Scans every cell for a value equal to the date and returns the cell's centre; a date not
		// shown is a test failure.
		for (int r = 0; r < table.getRowCount(); r++)
			for (int c = 0; c < table.getColumnCount(); c++)
				if (date.equals(table.getValueAt(r, c))) {
					Rectangle cell = table.getCellRect(r, c, false);
					return new Point(cell.x + cell.width / 2, cell.y + cell.height / 2);
				}
		throw new AssertionError("no cell for " + date);
	}
}
