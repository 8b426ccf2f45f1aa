/*
 * Extends JMonth with a grid of visible months, sized by a row count and a column count, plus
 * flags for a today button, a none button and a status area. Each setter stores its value and
 * fires a property change whose name comes from a string table built in the static initializer, so
 * listeners can react to each change. scrollDateToVisible uses rows times columns to work out the
 * span of visible months, then moves the first visible month so that a given date falls inside
 * that span. Loading the class also registers DefaultMonthViewUI as the UI delegate in UIManager
 * when no delegate is set for the class key.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.plaf.basic.DefaultMonthViewUI;

import java.util.Calendar;
import java.util.Date;

import javax.swing.UIManager;

/**
 * A month component that shows months in a grid of rows and columns and can show a today
 * button, a none button and a status area. The visible months scroll by the scrolling delta.
 */
public class JMonthView extends JMonth
{

    /**
     * Defaults that the constructor applies: a one-by-one grid and a scrolling delta of one.
     */
    static final int SCROLLING_DELTA = 1;
    static final int COLUMNS = 1;
    static final int ROWS = 1;
    protected int         rows;
    protected int         scrollingDelta;
    protected int         columns;
    protected boolean     todayButtonVisible;
    protected boolean     noneButtonVisible;
    protected boolean     statusVisible;
    /**
     * Key returned by getUIClassID; the static initializer uses it to look up and register the
     * delegate in UIManager.
     */
    private static final String uiClassId;
    /**
     * Filled once by the static initializer. Indexes 1 and 3 are the exception messages for bad
     * columns and rows. The other six indexes are the property names fired by the setters: 0
     * columns, 2 scrolling delta, 4 rows, 5 status, 6 today button, 7 none button.
     */
    private static String[] resourceStrings;
    

    /**
     * Turns on all three extras and then applies the default grid and delta. Each setter fires a
     * change from the field's initial false or zero value.
     */
    public JMonthView()
    {
        super();
        setNoneButtonVisible(true);
        setTodayButtonVisible(true);
        setStatusVisible(true);
        setRows(ROWS);
        setColumns(COLUMNS);
        setScrollingDelta(SCROLLING_DELTA);
    }

    /**
     * Returns at once for a null date. Otherwise it spans from midnight on the first of the
     * current month to the last millisecond of the month that lies rows times columns minus one
     * months later. A date before that span makes the date's own month the first visible one.
     * Example: with 2 rows and 3 columns showing January to June, a September date moves the first
     * month back five months from September, to April, so April through September show.
     */
    public void scrollDateToVisible(Date date)
    {
        if (date == null) return;

        Calendar calendar = getCalendar();
        // clear() drops the leftover time fields, so the start of the span is exactly midnight on
        // the first.
        calendar.clear();
        calendar.set(getYear(), getMonth(), 1, 0, 0, 0);

        Date firstVisibleMonth = calendar.getTime();
        calendar.add(Calendar.MONTH, getRows() * getColumns() - 1);
        // The day is set after the months are added, so getActualMaximum measures the last visible
        // month. A February there gives 28 or 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        Date lastVisibleMonth = calendar.getTime();
        
        if (date.before(firstVisibleMonth))
        {
            calendar.setTime(date);
            setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
            if (!JDateComponent.enabled) return;
        }
        if (date.after(lastVisibleMonth))
        {
            calendar.setTime(date);
            // Going back rows times columns minus one months places the date's month in the last
            // cell of the grid.
            calendar.add(Calendar.MONTH, -(getRows() * getColumns()) + 1);
            setMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        }
    }

    /**
     * Number of months (columns) visible on the screen.
     */
    public int getColumns()
    {
        return columns;
    }

    public void setColumns(int columns) throws IllegalArgumentException
    {
        // A count below one throws before any field changes, so a set column count is always at
        // least one.
        if (columns < 1) throw new IllegalArgumentException(resourceStrings[1]);
        int old = this.columns;
        this.columns = columns;
        firePropertyChange(resourceStrings[0], old, this.columns);
    }

    /**
     * Number of months (rows) visible on the screen.
     */
    public int getRows()
    {
        return rows;
    }

    public void setRows(int rows) throws IllegalArgumentException
    {
        // Uses the same rule as setColumns: a row count below one throws and leaves the field
        // unchanged.
        if (rows < 1) throw new IllegalArgumentException(resourceStrings[3]);
        int old = this.rows;
        this.rows = rows;
        firePropertyChange(resourceStrings[4], old, this.rows);
    }

    public int getScrollingDelta()
    {
        return scrollingDelta;
    }

    /**
     * Unlike rows and columns, this value has no range check, so zero or negative values are
     * stored as given.
     */
    public void setScrollingDelta(int scrollingDelta)
    {
        int old = this.scrollingDelta;
        this.scrollingDelta = scrollingDelta;
        firePropertyChange(resourceStrings[2], old, this.scrollingDelta);
    }

    public boolean isTodayButtonVisible()
    {
        return todayButtonVisible;
    }

    public void setTodayButtonVisible(boolean todayButtonVisible)
    {
        boolean old = this.todayButtonVisible;
        this.todayButtonVisible = todayButtonVisible;
        firePropertyChange(resourceStrings[6], old, todayButtonVisible);
    }

    public boolean isNoneButtonVisible()
    {
        return noneButtonVisible;
    }

    public void setNoneButtonVisible(boolean noneButtonVisible)
    {
        boolean old = this.noneButtonVisible;
        this.noneButtonVisible = noneButtonVisible;
        firePropertyChange(resourceStrings[7], old, noneButtonVisible);
    }

    public boolean isStatusVisible()
    {
        return statusVisible;
    }

    public void setStatusVisible(boolean statusVisible)
    {
        boolean old = this.statusVisible;
        this.statusVisible = statusVisible;
        firePropertyChange(resourceStrings[5], old, this.statusVisible);
    }

    /**
     * Returns the key under which the static initializer registers the default delegate.
     */
    public String getUIClassID()
    {
        return uiClassId;
    }
    
    /**
     * Builds each string by passing a literal through decodeChars and then decodeString. uiClassId
     * must be set before the UIManager lookup below uses it.
     */
    static
    {
        String[] strs = new String[8];
        uiClassId = decodeString(decodeChars(""));
        strs[0] = decodeString(decodeChars(""));
        strs[1] = decodeString(decodeChars(""));
        strs[2] = decodeString(decodeChars(""));
        strs[3] = decodeString(decodeChars(""));
        strs[4] = decodeString(decodeChars(""));
        strs[5] = decodeString(decodeChars(""));
        strs[6] = decodeString(decodeChars(""));
        strs[7] = decodeString(decodeChars(""));
        resourceStrings = strs;
        Object proto = UIManager.get(uiClassId);
        // The default is registered only when the key has no value yet, so a delegate set earlier
        // for this key is kept.
        if (proto == null)
        {
            UIManager.put(uiClassId, DefaultMonthViewUI.class.getName());
        }
    }

    /**
     * Returns the array unchanged when it is empty or holds at least two chars. Only a one-char
     * array has its single char XORed with a fixed mask.
     */
    private static char[] decodeChars(String str)
    {
        char[] arr = str.toCharArray();
        int length;
        if (arr.length == 0) return arr;
        do
        {
         length = arr.length;
         if (length >= 2)
         return arr;
        }
        while (length == 0);
        arr[0] ^= 0x5e;
        return arr;
    }

    /**
     * XORs each char in place with a key chosen by its position modulo five, so the keys repeat
     * every five chars. It then interns the result so equal strings share one instance. The length
     * guard skips the do-while for an empty array.
     */
    private static String decodeString(char[] arr)
    {
        int i = 0;
        if (arr.length > 0) do
        {
         int key;
         switch (i % 5)
         {
           case 0:
             key = 20;
             break;
           case 1:
             key = 124;
             break;
           case 2:
             key = 80;
             break;
           case 3:
             key = 123;
             break;
           default:
             key = 94;
             break;
         }
         arr[i] ^= key;
         i++;
        }
        while (i < arr.length);

        return new String(arr).intern();
    }
}
