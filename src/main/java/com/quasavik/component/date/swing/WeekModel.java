/*
 * Declares a model of weekday and week selections: listener registration, weekday names and order,
 * the selected weekday with its month, the selected week with its year, flags that allow or forbid
 * each kind of selection, and the week number of a date in a time zone. Four constants, all -1,
 * are named for no weekday, month, week or year.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.WeekModelListener;

import java.util.Date;
import java.util.TimeZone;

public abstract interface WeekModel
{
    public abstract void addWeekModelListener(WeekModelListener listener);

    public abstract void removeWeekModelListener(WeekModelListener listener);

    public abstract String[] getDowNames();

    public abstract int getSelectedDow();

    public abstract int getSelectedMonth();

    /**
     * The month comes before the weekday here, the reverse of the getter order above.
     * setSelectedWeek likewise takes the year first.
     */
    public abstract void setSelectedDow(int month, int dow);

    public abstract boolean isDowSelectionAllowed();

    public abstract void setDowSelectionAllowed(boolean allowed);

    public abstract int getDowFirst();

    public abstract int[] getDows();

    public abstract void setDowFirst(int dow);

    public abstract int getSelectedWeek();

    public abstract int getSelectedYear();

    public abstract void setSelectedWeek(int year, int week);

    public abstract boolean isWeekSelectionAllowed();

    public abstract void setWeekSelectionAllowed(boolean allowed);

    public abstract int getWeekNumber(Date date, TimeZone timeZone);

    public static final int NO_DOW = -1;
    public static final int NO_MONTH = -1;
    public static final int NO_WEEK = -1;
    public static final int NO_YEAR = -1;
}
