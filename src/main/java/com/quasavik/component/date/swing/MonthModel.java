/*
 * Declares the month component's state: the shown month and year, the date taken as today, the
 * month names with their locale and format, and the time zone. Listeners added here are told of
 * month, name and today changes through MonthModelListener.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.event.MonthModelListener;

import java.util.Date;
import java.util.EventListener;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The displayed month and year, today and the month names of a month component.
 */
public interface MonthModel {

	String[] getMonthNames();

	void setLocale(Locale locale);

	Locale getLocale();

	void setMonthNamesFormat(int format);

	int getMonthNamesFormat();

	void setMonth(int month);

	void setYear(int year);

	void setMonth(int month, int year);

	int getMonth();

	int getYear();

	boolean isTrailingPrevious(Date date);

	boolean isTrailingNext(Date date);

	boolean isToday(Date date);

	void setToday(Date date);

	Date getToday();

	void addMonthModelListener(MonthModelListener l);

	void removeMonthModelListener(MonthModelListener l);

	EventListener[] getListeners(Class listenerClass);

	void setTimeZone(TimeZone timeZone);

	TimeZone getTimeZone();
}
