/*
 * Keeps the state behind a week view: which seven weekdays appear and in what order, their
 * localized names, the selected day of week and the selected week, and how week-of-year numbers
 * are computed. One private Calendar serves both week numbering and the first-day setting;
 * setLocale replaces it and then reapplies the ISO flag, the first day, the order and the names.
 * updateDows must run before updateDowNames, because names are looked up through the dows order.
 * Setters other than the two selection-allowed flags report their changes to registered
 * WeekModelListeners through the fire methods.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.WeekModelEvent;
import com.quasavik.component.date.swing.event.WeekModelListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.event.EventListenerList;

/**
 * Default implementation of interface {@link com.quasavik.component.date.swing.WeekModel}.
 */
public class DefaultWeekModel implements WeekModel {
	public static final int DOW_NAME_SHORT = 0;
	public static final int DOW_NAME_LONG = 1;
	public static final int DOW_NAME_NARROW = 2;


	protected EventListenerList listenerList = new EventListenerList();

	/**
	 * All seven Calendar day constants in Sunday-to-Saturday order; updateDows rotates this array
	 * to build the display order.
	 */
	protected static int[] allDows = {
		Calendar.SUNDAY, Calendar.MONDAY, Calendar.TUESDAY,
		Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY
	};

	private Calendar calendar;
	protected int selectedDow;
	protected int selectedMonth;
	protected int selectedWeek;
	protected int selectedYear;
	/**
	 * The locale's own minimal-days value, kept so that turning the ISO flag off can restore it on
	 * the calendar.
	 */
	private int minimalDaysInFirstWeek;
	protected int dowFirst;
	/**
	 * Display order of the weekdays, always a rotation of allDows that starts at dowFirst.
	 */
	protected int[] dows = new int[7];
	protected int dowNamesFormat;
	protected Locale locale;
	/**
	 * Names that run parallel to dows, so dowNames[i] labels the day in dows[i].
	 */
	protected String[] dowNames = new String[7];
	protected boolean dowSelectionAllowed;
	protected boolean weekSelectionAllowed;
	protected boolean weekNumberISOFormatEnabled;

	private static String[] strings;


	static {
		strings = new String[] {
			decode(""),
			decode("")
		};
	}


	/**
	 * Picks up the default locale's first day and minimal days, and marks nothing as selected by
	 * using -1 for every selection field.
	 */
	public DefaultWeekModel() {
		locale = Locale.getDefault();
		calendar = Calendar.getInstance();
		calendar.clear();
		selectedDow = selectedMonth = selectedWeek = selectedYear = -1;
		minimalDaysInFirstWeek = calendar.getMinimalDaysInFirstWeek();
		dowFirst = calendar.getFirstDayOfWeek();
		dowNamesFormat = DOW_NAME_SHORT;
		// Must come before updateDowNames, which indexes the localized names through dows.
		updateDows();
		updateDowNames();
		dowSelectionAllowed = false;
		weekSelectionAllowed = false;
		weekNumberISOFormatEnabled = false;
	}


	public String[] getDowNames() {
		return dowNames;
	}

	/**
	 * Returns arrays in DateFormatSymbols layout, where each name sits at the index of its
	 * Calendar constant, from SUNDAY (1) to SATURDAY (7).
	 */
	protected String[] getDowNames(int format, Locale locale)
	throws IllegalArgumentException {
		if (format == DOW_NAME_SHORT) {
			return new DateFormatSymbols(locale).getShortWeekdays();
		} else if (format == DOW_NAME_LONG) {
			return new DateFormatSymbols(locale).getWeekdays();
		} else if (format == DOW_NAME_NARROW) {
			String[] narrowDows = new DateFormatSymbols(locale).getWeekdays();
			for (int index = 0; index<narrowDows.length; index++) {
				// The length check keeps substring(0, 1) from failing on an empty entry, such as
				// the unused slot 0 of the weekday array.
				if (narrowDows[index].length()>0) {
					narrowDows[index] = narrowDows[index].substring(0, 1);
				}
			}
			return narrowDows;
		} else {
			// Thrown for any format other than the three DOW_NAME constants, and passed up through
			// setDowNamesFormat and updateDowNames.
			throw new IllegalArgumentException(
				strings[1]
			);
		}
	}

	public void setDowNamesFormat(int dowNamesFormat) {
		if (this.dowNamesFormat != dowNamesFormat) {
			this.dowNamesFormat = dowNamesFormat;
			updateDowNames();
		}
	}

	public int getDowNamesFormat() {
		return dowNamesFormat;
	}

	public void setLocale(Locale locale) {
		if (this.locale != locale) {
			this.locale = locale;
			calendar = Calendar.getInstance(locale);
			minimalDaysInFirstWeek = calendar.getMinimalDaysInFirstWeek();
			// Called even when the flag is unchanged, because the method's second half reapplies
			// the minimal days to the new calendar.
			setWeekNumberISOFormatEnabled(weekNumberISOFormatEnabled);
			setDowFirst(calendar.getFirstDayOfWeek());
			updateDows();
			updateDowNames();
		}
	}

	public Locale getLocale() {
		return locale;
	}

	private void updateDowNames() {
		String[] dowNames = getDowNames(dowNamesFormat, locale);
		for (int index = 0; index<this.dows.length; index++) {
			// Calendar constants double as indices into the symbol array, so dowNames ends up in
			// display order.
			this.dowNames[index] = dowNames[dows[index]];
		}
		fireDowNamesChanged(new WeekModelEvent(this));
	}

	private void updateDows() {
		int firstDowIndex = 0;
		// Finds the position of dowFirst in allDows; for MONDAY (2) the loop stops at index 1, so
		// firstDowIndex is 1 and dows becomes Monday through Saturday followed by Sunday.
		for (int index = 0; allDows[index] != dowFirst; index++) {
			firstDowIndex = index+1;
		}
		for (int index = 0; index<7; index++) {
			dows[index] = allDows[(index+firstDowIndex)%7];
		}
	}

	public int getSelectedMonth() {
		return selectedMonth;
	}

	public int getSelectedDow() {
		return selectedDow;
	}

	public void setSelectedDow(int month, int dow) {
		// Month and day change together, and a difference in either one fires a single event.
		if (selectedDow != dow || selectedMonth != month) {
			selectedDow = dow;
			selectedMonth = month;
			fireDowChanged(new WeekModelEvent(this));
		}
	}

	public int getDowFirst() {
		return dowFirst;
	}

	public void setDowFirst(int dowFirst) {
		if (this.dowFirst != dowFirst) {
			boolean found = false;
			// Values that are not one of the seven Calendar day constants are ignored silently.
			for (int index = 0; index<allDows.length; index++) {
				if (allDows[index] == dowFirst) {
					found = true;
				}
			}
			if (!found) {
				return;
			}
			this.dowFirst = dowFirst;
			// The calendar is updated first, so week numbers read after the events use the new
			// first day.
			calendar.setFirstDayOfWeek(this.dowFirst);
			updateDows();
			updateDowNames();
			fireDowFirstChanged(new WeekModelEvent(this));
			// Week-of-year numbering depends on the first day of the week, so views must also
			// redraw their week numbers.
			fireWeekNumbersChanged(new WeekModelEvent(this));
		}
	}

	public int[] getDows() {
		return dows;
	}

	public int getSelectedWeek() {
		return selectedWeek;
	}

	public int getSelectedYear() {
		return selectedYear;
	}

	/**
	 * Unlike setSelectedDow, this fires even when the year and week are unchanged.
	 */
	public void setSelectedWeek(int year, int week) {
		selectedYear = year;
		selectedWeek = week;
		fireWeekChanged(new WeekModelEvent(this));
	}

	public boolean isDowSelectionAllowed() {
		return dowSelectionAllowed;
	}

	public void setDowSelectionAllowed(boolean dowSelectionAllowed) {
		this.dowSelectionAllowed = dowSelectionAllowed;
	}

	public boolean isWeekSelectionAllowed() {
		return weekSelectionAllowed;
	}

	public void setWeekSelectionAllowed(boolean weekSelectionAllowed) {
		this.weekSelectionAllowed = weekSelectionAllowed;
	}

	/**
	 * Mutates the shared calendar's time zone; the result also depends on the current first day
	 * and minimal-days settings.
	 */
	public int getWeekNumber(Date date, TimeZone timeZone) {
		calendar.setTimeZone(timeZone);
		calendar.setTime(date);
		return calendar.get(Calendar.WEEK_OF_YEAR);
	}

	public void setWeekNumberISOFormatEnabled(boolean weekNumberISOFormatEnabled) {
		if (this.weekNumberISOFormatEnabled != weekNumberISOFormatEnabled) {
			this.weekNumberISOFormatEnabled = weekNumberISOFormatEnabled;
			fireWeekNumbersChanged(new WeekModelEvent(this));
		}
		if (this.weekNumberISOFormatEnabled) {
			// A first week needs at least 4 days under ISO numbering.
			calendar.setMinimalDaysInFirstWeek(4);
		} else {
			calendar.setMinimalDaysInFirstWeek(minimalDaysInFirstWeek);
		}
	}

	public boolean isWeekNumberISOFormatEnabled() {
		return weekNumberISOFormatEnabled;
	}

	public void addWeekModelListener(WeekModelListener listener) {
		listenerList.add(WeekModelListener.class, listener);
	}

	public void removeWeekModelListener(WeekModelListener listener) {
		listenerList.remove(WeekModelListener.class, listener);
	}

	/**
	 * Fires the selected week change event to all registered listeners.
	 */
	protected void fireWeekChanged(WeekModelEvent event) {
		Object[] listeners = listenerList.getListenerList();
		// The listener list stores pairs of class and listener, so the loop steps by 2 and walks
		// backward, notifying the most recently added listener first.
		for (int index = listeners.length-2; index>=0; index-=2) {
			if (listeners[index]==WeekModelListener.class) {
				((WeekModelListener)listeners[index+1]).selectedWeekChanged(event);
			}
		}
	}

	/**
	 * Fires the dow names change event to all registered listeners.
	 */
	protected void fireDowNamesChanged(WeekModelEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int index = listeners.length-2; index>=0; index-=2) {
			if (listeners[index]==WeekModelListener.class) {
				((WeekModelListener)listeners[index+1]).dowNamesChanged(event);
			}
		}
	}

	/**
	 * Fires the first dow change event to all registered listeners.
	 */
	protected void fireDowFirstChanged(WeekModelEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int index = listeners.length-2; index>=0; index-=2) {
			if (listeners[index]==WeekModelListener.class) {
				((WeekModelListener)listeners[index+1]).dowFirstChanged(event);
			}
		}
	}

	/**
	 * Fires the selected dow change event to all registered listeners.
	 */
	protected void fireDowChanged(WeekModelEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int index = listeners.length-2; index>=0; index-=2) {
			if (listeners[index]==WeekModelListener.class) {
				((WeekModelListener)listeners[index+1]).selectedDowChanged(event);
			}
		}
	}

	/**
	 * Fires the week numbers change event to all registered listeners.
	 */
	protected void fireWeekNumbersChanged(WeekModelEvent event) {
		Object[] listeners = listenerList.getListenerList();
		for (int index = listeners.length-2; index>=0; index-=2) {
			if (listeners[index]==WeekModelListener.class) {
				((WeekModelListener)listeners[index+1]).weekNumbersChanged(event);
			}
		}
	}

	/**
	 * Unmasks a string literal of this class by XOR-ing each character with a repeating five-value key.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		int index = 0;
		// The guard lets an input with no characters skip the do-while loop.
		if (chars.length > 0) do {
			int key;
			switch (index % 5) {
			case 0:
				key = 56;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 46;
				break;
			case 3:
				key = 43;
				break;
			default:
				key = 109;
				break;
			}
			chars[index] ^= key;
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
