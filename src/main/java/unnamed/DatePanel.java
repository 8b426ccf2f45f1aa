package unnamed;

import com.quasavik.component.date.AbstractDateSelectionModel;
import com.quasavik.component.date.DateSelectionException;
import com.quasavik.component.date.DateSelectionModel;
import com.quasavik.component.date.swing.JDatePicker;

import java.awt.GridLayout;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Chooses a tournament's range of dates: a start and an end picker, each with a popup
 * calendar and a field to type the date in. The end stays after the start; each choice
 * goes into the panel's {@link DateRange} and from there into the tournament's dates.
 */
public class DatePanel extends JPanel {

	private final Tournament tournament;
	private final JDatePicker startPicker = new JDatePicker(true);
	private final JDatePicker endPicker = new JDatePicker(true);
	private final DateRange range = new DateRange();

	/**
	 * Shows the tournament's first and last date, or today and the day after when it has
	 * none yet; nothing reaches the tournament until a date is chosen.
	 */
	public DatePanel(Tournament tournament) {
		super(new GridLayout(2, 2, 6, 6));
		this.tournament = tournament;
		CalendarValue[] dates = tournament.getDates();
		Calendar first = Calendar.getInstance();
		Calendar last = null;
		for (int i = 0; i < dates.length; i++) {
			if (i == 0 || dates[i].before(first)) {
				first = dates[i];
			}
			if (last == null || dates[i].after(last)) {
				last = dates[i];
			}
		}
		Date start = dayOf(first, 0);
		Date end = dayOf(last == null ? first : last, 0);
		if (!end.after(start)) {
			end = dayOf(first, 1);
		}
		range.setStart(valueOf(start));
		range.setEnd(valueOf(end));

		startPicker.getDateSelectionModel().setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);
		endPicker.getDateSelectionModel().setSelectionMode(DateSelectionModel.SelectionMode.SINGLE_SELECTION);
		startPicker.setSelectedDate(start);
		endPicker.setSelectedDate(end);
		getStartModel(this).setMaximumAllowed(dayOf(range.getEnd(), -1));
		getEndModel(this).setMinimumAllowed(dayOf(range.getStart(), 1));
		try {
			startPicker.getDateSelectionModel().setEmptySelectionAllowed(false);
			endPicker.getDateSelectionModel().setEmptySelectionAllowed(false);
		} catch (DateSelectionException e) {
			throw new IllegalStateException(e);
		}
		startPicker.addDateSelectionListener(new DateSelectionHandler(this));
		endPicker.addDateSelectionListener(new DateRangeSelectionListener(this));

		add(new JLabel("Start"));
		add(startPicker);
		add(new JLabel("End"));
		add(endPicker);
	}

	/**
	 * The range chosen so far.
	 */
	public DateRange getDateRange() {
		return range;
	}

	/**
	 * Takes the chosen start.
	 */
	void setDate(Calendar start) {
		range.setStart(valueOf(start.getTime()));
		tournament.setDates(range.getRange());
	}

	/**
	 * Takes the chosen end.
	 */
	void setSelectedDate(Calendar end) {
		range.setEnd(valueOf(end.getTime()));
		tournament.setDates(range.getRange());
	}

	static JDatePicker getStartPicker(DatePanel panel) {
		return panel.startPicker;
	}

	static JDatePicker getEndPicker(DatePanel panel) {
		return panel.endPicker;
	}

	static AbstractDateSelectionModel getStartModel(DatePanel panel) {
		return (AbstractDateSelectionModel) panel.startPicker.getDateSelectionModel();
	}

	static AbstractDateSelectionModel getEndModel(DatePanel panel) {
		return (AbstractDateSelectionModel) panel.endPicker.getDateSelectionModel();
	}

	/**
	 * The start of the day of the given calendar, moved by whole days.
	 */
	private static Date dayOf(Calendar calendar, int days) {
		GregorianCalendar day = new GregorianCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
		day.add(Calendar.DATE, days);
		return day.getTime();
	}

	private static CalendarValue valueOf(Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return new CalendarValue(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
	}
}
