package com.quasavik.component.date;

import com.quasavik.component.date.event.DateSelectionEvent;

import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

public class DefaultDateSelectionModel extends AbstractDateSelectionModel
{
    private Set disabledDates = new TreeSet();

    /**
     * Gets whether a date is disabled.
     *
     * @return <code>true</code> if <code>date</code> is disabled, <code>false</code> otherwise
     */
    public boolean isDisabled(Date date)
    {
        if (disabledDates == null)
        {
            return false;
        }
        else
        {
            return disabledDates.contains(date);
        }
    }

    /**
     * Disables a date, removing it from the selection. This method fires a
     * DateSelectionEvent if the date was not already disabled.
     *
     * @param date the date to disable
     * @see #removeDisabled
     */
    public void addDisabled(Date date)
    {
        if (!disabledDates.contains(date))
        {
            removeDateSelectionInterval(date, date);
            disabledDates.add(date);
            fireDisabledDatesChanged(new DateSelectionEvent(this, date, date));
        }
    }

    /**
     * Enables a disabled date. This method fires a DateSelectionEvent
     * if the date was disabled.
     *
     * @param date the date to enable
     */
    public void removeDisabled(Date date)
    {
        if (disabledDates.contains(date))
        {
            disabledDates.remove(date);
            fireDisabledDatesChanged(new DateSelectionEvent(this, date, date));
        }
    }

    /**
     * Clears the set of disabled dates. This method fires a DateSelectionEvent.
     */
    public void removeAllDisabled()
    {
        disabledDates.clear();
        fireDisabledDatesChanged(new DateSelectionEvent(this, null, null));
    }
}
