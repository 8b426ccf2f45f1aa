/*
 * Holds a date as separate integer values for the eight Calendar fields in trackedFields, each
 * with a set, used and changed flag kept in maps keyed by the field number. setDate splits a Date
 * into those fields, and set edits one field and notifies listeners. getDate writes every changed
 * field back into the shared Calendar, expanding two-digit years, clamping the day and mapping
 * hour 12, and returns the resulting instant. It returns null while any set flag is false.
 */
package com.quasavik.component.date;

import com.quasavik.component.date.event.DateEvent;
import com.quasavik.component.date.event.DateListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class DefaultDateModel implements DateModel
{

    /**
     * getDate writes changed fields back in this order, so AM_PM is applied before HOUR. A field
     * outside this list has no entry in the flag and value maps.
     */
    protected static int[] trackedFields = new int[]
    {
        Calendar.YEAR, Calendar.MONTH, Calendar.DATE, Calendar.AM_PM, Calendar.HOUR,
        Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND
    };

    private List listeners = new ArrayList();

    /**
     * setFlags marks fields that hold a value. usedFlags marks fields that getDate must not fill
     * with 0. changedFlags marks fields that differ from the calendar and must be written back on
     * the next getDate.
     */
    private Map setFlags = new HashMap();
    private Map usedFlags = new HashMap();
    private Map changedFlags = new HashMap();
    private Map fieldValues = new HashMap();
    private TimeZone timeZone;
    private Calendar calendar;
    /**
     * Stays false while the constructor's first setDate runs, so that call skips the equality
     * check against getDate.
     */
    private boolean ready = false;
    /**
     * Two-digit years are placed in the hundred-year window that starts at autoCenturyYear; see
     * getDate.
     */
    private boolean autoCentury;
    private int autoCenturyYear;

    public DefaultDateModel()
    {
                    // Only DATE, MONTH and YEAR are marked used, so getDate fills the time fields
                    // with 0 once they are unset, but returns null if any part of the day is
                    // unset. The current instant then fills every field.
                    timeZone = TimeZone.getDefault();
            calendar = Calendar.getInstance(timeZone);
            for (int i = 0; i < trackedFields.length; i++)
            {
                setUsed(trackedFields[i], false);
            }
            setUsed(Calendar.DATE, true);
            setUsed(Calendar.MONTH, true);
            setUsed(Calendar.YEAR, true);
            setDate(calendar.getTime());
            autoCentury = true;
            autoCenturyYear = 1930;
            ready = true;
    }

    public void setTimeZone(final TimeZone timeZone)
    {
        // The check compares references, so a distinct but equal TimeZone still goes through. The
        // date is read before the calendar's zone is swapped and is then handed back to setDate.
        if (this.timeZone != timeZone)
        {
            this.timeZone = timeZone;
            Date date = getDate();
            calendar.setTimeZone(timeZone);
            setDate(date);            
        }
    }

    public TimeZone getTimeZone()
    {
        return timeZone;
    }

    private void markUnset(int field)
    {
        setFlags.put(new Integer(field), Boolean.FALSE);
        changedFlags.put(new Integer(field), Boolean.TRUE);
    }

    public boolean isSet(int field)
    {
        // A field with no entry makes the cast yield null, and unboxing it throws
        // NullPointerException.
        return ((Boolean)setFlags.get(new Integer(field))).booleanValue();
    }

    public void clear(int field)
    {
        if (isSet(field))
        {
            // The field is also marked changed, so getDate treats it as pending.
            markUnset(field);
            fireDateFieldCleared(new DateEvent(this, field));
        }
    }

    public int getMinimumAllowed(int field, Date date)
    {
        // MONTH may go down to -1. getDate writes negative values as 0, so -1 becomes January.
        return field == Calendar.MONTH ? -1 : 0;
    }

    public int getMaximumAllowed(int field, Date date)
    {
        Calendar c;
        // YEAR allows up to 9999. HOUR allows 12, which getDate turns into 0, because
        // Calendar.HOUR itself runs 0 to 11. Other fields use the calendar maximum, or the actual
        // maximum for the given date, so with null DATE allows 31.
        if (field == Calendar.YEAR)
        {
            return 9999;
        }
        else if (field == Calendar.HOUR)
        {
            return 12;
        }
        else
        {
            c = Calendar.getInstance(getTimeZone());
            if (date == null)
            {
                return c.getMaximum(field);
            }
            c.setTime(date);
            return c.getActualMaximum(field);
        }
    }

    public void set(int field, int value)
    {
        // Out-of-range values are dropped silently, with no event.
        if (value < getMinimumAllowed(field, null) || value > getMaximumAllowed(field, null))
        {
            return;
        }
        int oldValue = get(field);
        // The field becomes set even when the value is unchanged. It is only marked changed, and
        // an event fired, when the value differs.
        setFlags.put(new Integer(field), Boolean.TRUE);
        if (oldValue != value)
        {
            changedFlags.put(new Integer(field), Boolean.TRUE);
            fieldValues.put(new Integer(field), new Integer(value));
            fireDateFieldChanged(new DateEvent(this, field, oldValue, value));
        }
    }

    public int get(int field)
    {
        return ((Integer)fieldValues.get(new Integer(field))).intValue();
    }

    public void setUsed(int field, boolean flag)
    {
        usedFlags.put(new Integer(field), flag ? Boolean.TRUE : Boolean.FALSE);
    }

    public boolean isUsed(int field)
    {
        Boolean flag;
        flag = (Boolean)usedFlags.get(new Integer(field));
        // A field never passed to setUsed counts as not used.
        if (flag == null)
        {
            return false;
        }
        else
        {
            return flag.booleanValue();
        }
    }

    public void setDate(Date date)
    {
        // Passing a date equal to the current one does nothing and fires no event.
        if (ready)
        {
            Date current = getDate();
            if (date != null && current != null & date.equals(current))
            {
                return;
            }
        }
        if (date != null)
        {

                calendar.setTime(date);
                for (int i = 0; i < trackedFields.length; i++)
                {
                    int field = trackedFields[i];
                    int value = calendar.get(trackedFields[i]);
                    fieldValues.put(new Integer(field), new Integer(value));
                    setFlags.put(new Integer(field), Boolean.TRUE);
                    // Changed is false because the calendar already holds exactly these values.
                    changedFlags.put(new Integer(field), Boolean.FALSE);
                }

        }
        else
        {
            // All fields become unset and changed. getDate then zeroes the unused time fields but
            // returns null, because DATE, MONTH and YEAR stay unset.
            markUnset(Calendar.YEAR);
            markUnset(Calendar.MONTH);
            markUnset(Calendar.DATE);
            markUnset(Calendar.AM_PM);
            markUnset(Calendar.HOUR);
            markUnset(Calendar.MINUTE);
            markUnset(Calendar.SECOND);
            markUnset(Calendar.MILLISECOND);

        }
        fireDateChanged(new DateEvent(this, date));
    }

    public Date getDate()
    {
        if (!isDateValid())
        {
            return null;
        }
        // set(field, 0) can fire dateFieldChanged to listeners from inside getDate.
        for (int i = 0; i < trackedFields.length; i++)
        {
            int field = trackedFields[i];
            if (!isUsed(field) && !isSet(field))
            {
                set(field, 0);
            }
        }
        // Any unset field, including a used one, makes the whole date null.
        Iterator iterator = setFlags.keySet().iterator();
        do
        {
            if (!iterator.hasNext())
            {
                break;
            }
            Integer field = (Integer)iterator.next();
            if (!((Boolean)setFlags.get(field)).booleanValue())
            {
                return null;
            }
        } while (true);

        for (int i = 0; i < trackedFields.length; i++)
        {
            int field = trackedFields[i];
            if (((Boolean)changedFlags.get(new Integer(field))).booleanValue())
            {
                if (field == Calendar.YEAR && autoCentury)
                {
                    int year = get(field);
                    // Example with autoCenturyYear 1930 and yearLow 30: year 25 becomes
                    // 1930-30+100+25 = 2025, year 45 becomes 1900+45 = 1945, and year 2010 is kept
                    // as is.
                    int yearLow = autoCenturyYear % 100;
                    if (year < yearLow)
                    {
                        calendar.set(field, autoCenturyYear - yearLow + 100 + year);
                    }
                    else
                    if (year < 100)
                    {
                        calendar.set(field, autoCenturyYear - yearLow + year);
                    }
                    else
                    {
                        calendar.set(field, year);
                    }
                    continue;
                }
                if (field == Calendar.AM_PM)
                {
                    // HOUR is re-set to its current value so the calendar resolves the time from
                    // HOUR together with the new AM_PM.
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR));
                }
                // A negative stored value, such as MONTH -1, is written as 0.
                calendar.set(field, get(field) >= 0 ? get(field) : 0);
                if (field == Calendar.DATE)
                {
                    if (get(field) <= 0)
                    {
                        calendar.set(field, 1);
                    }
                    // The last day is taken from the stored YEAR and MONTH, before any century
                    // expansion. For example, year 2023, month 1 and day 31 gives lastDay 28, so
                    // the calendar gets day 28.
                    Calendar c = Calendar.getInstance(timeZone);
                    c.set(get(Calendar.YEAR), get(Calendar.MONTH), 1);
                    int lastDay = c.getActualMaximum(Calendar.DATE);
                    if (get(field) > lastDay)
                    {
                        calendar.set(field, lastDay);
                    }
                }
                // With AM_PM set to PM, 12 becomes HOUR 0, which is noon.
                if (field == Calendar.HOUR && get(field) == 12)
                {
                    // an hour value of 12 is stored as Calendar.HOUR 0
                    calendar.set(field, 0);
                }
            }
        }
        return calendar.getTime();
    }

    public void setAutoCentury(boolean on)
    {
        autoCentury = on;
    }

    public boolean isAutoCentury()
    {
        return autoCentury;
    }

    public void setAutoCenturyYear(int year)
    {
        autoCenturyYear = year;
    }

    public int getAutoCenturyYear()
    {
        return autoCenturyYear;
    }

    public boolean isDateValid()
    {
        // Always true here, so getDate does not stop at this check; a subclass can override it.
        return true;
    }

    public synchronized void addDateListener(DateListener l)
    {
        listeners.add(l);
    }

    public synchronized void removeDateListener(DateListener l)
    {
        listeners.remove(l);
    }

    protected void fireDateChanged(DateEvent e)
    {
        // Dispatch runs over a snapshot array, from the last registered listener to the first, so
        // listeners added or removed during dispatch do not affect this pass.
        Object listeners[] = this.listeners.toArray();
        for (int i = listeners.length - 1; i >= 0; i--)
        {
            ((DateListener)listeners[i]).dateChanged(e);
        }

    }

    protected void fireDateFieldChanged(DateEvent e)
    {
        Object listeners[] = this.listeners.toArray();
        for (int i = listeners.length - 1; i >= 0; i--)
        {
            ((DateListener)listeners[i]).dateFieldChanged(e);
        }

    }

    protected void fireDateFieldCleared(DateEvent e)
    {
        Object listeners[] = this.listeners.toArray();
        for (int i = listeners.length - 1; i >= 0; i--)
        {
            ((DateListener)listeners[i]).dateFieldCleared(e);
        }

    }


}
