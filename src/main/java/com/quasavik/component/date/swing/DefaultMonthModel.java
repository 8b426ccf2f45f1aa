/*
 * Holds the month and year that a month view displays, the locale and the short or long format
 * used for month names, and a remembered "today". It answers whether a date falls before or after
 * the displayed month, or on today. Setters notify registered MonthModelListener instances only
 * through the matching fire method. isTrailingPrevious, isTrailingNext and isToday all reset and
 * reuse one shared working calendar, so they must not run concurrently on the same instance.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.MonthModelEvent;
import com.quasavik.component.date.swing.event.MonthModelListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.EventListener;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.event.EventListenerList;

/**
 * Implements the {@link com.quasavik.component.date.swing.MonthModel} interface.
 *
 * @see MonthModel
 */
public class DefaultMonthModel implements MonthModel {

    /** Locale */
    private Locale locale;

    /** Month names format */
    private int monthNamesFormat;

    /** Displayed month */
    private int month;
    /** Displayed year */
    private int year;

    /** Current date */
    private Calendar today = Calendar.getInstance();

    /** Working calendar */
    private Calendar calendar;

    /** Time zone */
    private TimeZone timeZone = TimeZone.getDefault();

    /** Listeners */
    private EventListenerList listenerList = new EventListenerList();

    /** Encoded class name of the listener type */
    private static String listenerClassName = decode("");

    /**
     * Values for setMonthNamesFormat; getMonthNames treats any value other than FORMAT_SHORT as
     * long.
     */
    public static final int FORMAT_SHORT = 0;
    public static final int FORMAT_LONG = 1;

    /**
     * Starts on the current month and year in the default locale, with long month names.
     */
    public DefaultMonthModel() {
        super();
        this.locale = Locale.getDefault();
        this.monthNamesFormat = FORMAT_LONG;
        this.calendar = Calendar.getInstance();
        this.month = calendar.get(Calendar.MONTH);
        this.year = calendar.get(Calendar.YEAR);
    }

    /**
     * @see MonthModel#getMonthNames()
     */
    public String[] getMonthNames() {
        if (monthNamesFormat == FORMAT_SHORT) {
           return (new DateFormatSymbols(locale)).getShortMonths();
        } else {
           return (new DateFormatSymbols(locale)).getMonths();
        }
    }

    /** @see MonthModel#setLocale(java.util.Locale) */
    public void setLocale(Locale locale) {
        this.locale = locale;
        // Listeners are notified even when the new locale equals the old one.
        fireMonthNamesChanged(new MonthModelEvent(this));
    }

    /** @see MonthModel#getLocale() */
    public Locale getLocale() {
        return this.locale;
    }

    /** @see MonthModel#setMonthNamesFormat(int) */
    public void setMonthNamesFormat(int format) {
        this.monthNamesFormat = format;
        fireMonthNamesChanged(new MonthModelEvent(this));
    }

    /** @see MonthModel#getMonthNamesFormat() */
    public int getMonthNamesFormat() {
        return this.monthNamesFormat;
    }

    /**{@inheritDoc} */
    public void setMonth(int month) {
        // Both single-field setters go through setMonth(int, int) so the change check and event
        // live in one place.
        setMonth(month, this.year);
    }
    /**{@inheritDoc} */
    public void setYear(int year) {
        setMonth(this.month, year);
    }
    /**{@inheritDoc} */
    public void setMonth(int month, int year) {
        // The month uses Calendar.MONTH numbering, starting at 0. No event fires when neither
        // value changes, and no range check is made.
        if (month != this.month || year != this.year) {
            this.year = year;
            this.month = month;
            fireMonthChanged(new MonthModelEvent(this));
        }
    }

    /**{@inheritDoc} */
    public int getMonth() {
        return month;
    }
    /**{@inheritDoc} */
    public int getYear() {
        return year;
    }

    /**{@inheritDoc} */
    public boolean isTrailingPrevious(Date date){
        // Clearing first zeroes the time fields, so the bound is midnight on the 1st. Any date
        // strictly before that instant is trailing previous.
        calendar.clear();
        calendar.set(getYear(), getMonth(), 1);
        return date.before(calendar.getTime());
    }

    /**{@inheritDoc} */
    public boolean isTrailingNext(Date date) {
        calendar.clear();
        calendar.set(getYear(), getMonth(), 1);
        // For month 1 (February) in a leap year, maxDay is 29. Adding one day gives 00:00 on the
        // 1st of the next month, and any date at or after that is trailing next.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DATE, maxDay);
        calendar.add(Calendar.DATE, 1);
        return !date.before(calendar.getTime());
    }
    /**{@inheritDoc} */
    public boolean isToday(Date date) {
        // Only year, month and day of month are compared, so any time on the same calendar day
        // counts as today.
        calendar.setTime(date);
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
               today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
               today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** @see MonthModel#setToday(java.util.Date) */
    public void setToday(java.util.Date date) {
        // The date is compared with isToday, so a new time on the same day leaves today unchanged
        // and fires no event.
        if (!isToday(date)) {
            today.setTime(date);
            fireTodayChanged(new MonthModelEvent(this));
        }
    }

    /** @see MonthModel#getToday() */
    public Date getToday() {
        return today.getTime();
    }

    /** @see MonthModel#addMonthModelListener(MonthModelListener) */
    public void addMonthModelListener(MonthModelListener l) {
        // Listeners are stored under the MonthModelListener class key that the fire methods look
        // for.
        listenerList.add(MonthModelListener.class, l);
    }
    /** @see MonthModel#removeMonthModelListener(MonthModelListener) */
    public void removeMonthModelListener(MonthModelListener l) {
        listenerList.remove(MonthModelListener.class, l);
    }

    /** @see MonthModel#getListeners(Class) */

    public EventListener[] getListeners(Class listenerClass) {
    return listenerList.getListeners(listenerClass);
    }

    /**
     * Notify all listeners that have registered interest for
     * notification of {@link MonthModelListener}
     *
     * @param e  Event
     * @see MonthModelListener
     */
    protected void fireMonthNamesChanged(MonthModelEvent e) {
        boolean flowFlag = JDateComponent.flowFlag;
        // EventListenerList returns a flat array of [class, listener] pairs. Stepping down by two
        // from the last pair notifies the most recently added listener first.
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == MonthModelListener.class) {
                ((MonthModelListener) listeners[i + 1]).monthNamesChanged(e);
            }
            if (flowFlag) {
                break;
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for
     * notification of {@link MonthModelListener}
     *
     * @param e  Event
     * @see MonthModelListener
     */
    protected void fireMonthChanged(MonthModelEvent e) {
        boolean flowFlag = JDateComponent.flowFlag;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == MonthModelListener.class) {
                ((MonthModelListener) listeners[i + 1]).monthChanged(e);
            }
            if (flowFlag) {
                break;
            }
        }
    }

    /**
     * Notify all listeners that have registered interest for
     * notification of {@link MonthModelListener}
     *
     * @param e  Event
     * @see MonthModelListener
     */
    protected void fireTodayChanged(MonthModelEvent e) {
        boolean flowFlag = JDateComponent.flowFlag;
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == MonthModelListener.class) {
                ((MonthModelListener) listeners[i + 1]).todayChanged(e);
            }
            if (flowFlag) {
                break;
            }
        }
    }

    /** @see MonthModel#setTimeZone(TimeZone) */
    public void setTimeZone(TimeZone timeZone) {
        // Both calendars get the new zone, so day boundaries and today follow it. No listener is
        // notified of the change.
        if (!this.timeZone.equals(timeZone)) {
            this.timeZone = timeZone;
            this.today.setTimeZone(timeZone);
            this.calendar.setTimeZone(timeZone);
        }
    }

    /** @see MonthModel#getTimeZone() */
    public TimeZone getTimeZone() {
        return this.timeZone;
    }

    /**
     * Restores a string stored in encoded form.
     */
    private static String decode(String text) {
        // Each char is XORed with one of five keys chosen by its index modulo 5, so the key
        // pattern repeats every five chars. The result is interned.
        char[] chars = text.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 93;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 78;
                    break;
                case 3:
                    key = 60;
                    break;
                default:
                    key = 110;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
