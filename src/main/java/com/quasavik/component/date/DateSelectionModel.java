package com.quasavik.component.date;

import com.quasavik.component.date.event.DateSelectionListener;

import java.util.Date;
import java.util.TimeZone;

public interface DateSelectionModel
{
    /**
     * Sets the time zone.
     */
    public void setTimeZone(TimeZone timeZone);

    /**
     * Gets the time zone.
     *
     * @return TimeZone
     */
    public TimeZone getTimeZone();

    /**
     * Sets the selection mode.
     *
     * @param mode the selection mode
     */
    public void setSelectionMode(SelectionMode mode);

    /**
     * Gets the selection mode.
     *
     * @return SelectionMode
     */
    public SelectionMode getSelectionMode();

    /**
     * Sets whether an empty selection is allowed.
     *
     * @param   isEmptySelectionAllowed    <code>true</code> to allow empty selection
     * @throws  DateSelectionException if the setting cannot be applied
     */
    public void setEmptySelectionAllowed (final boolean isEmptySelectionAllowed) throws DateSelectionException;

    /**
     * Gets whether an empty selection is allowed.
     *
     * @return <code>true</code> if an empty selection is allowed, <code>false</code> otherwise
     */
    public boolean isEmptySelectionAllowed();

    public boolean isDateSelectable(final Date date);

    /**
     * Gets the minimum allowed date.
     *
     * @return Date
     */
    public Date getMinimumAllowed();

    /**
     * Gets the maximum allowed date.
     *
     * @return Date
     */
    public Date getMaximumAllowed();

    /**
     * Returns true if the date is part of the current selection set.
     *
     * @param date The date to test
     * @return true if <code>date</code> is selected, otherwise false
     */
    public boolean isDateSelected(final Date date);

    public void setSelectedDates(final Date[] dates);

    /**
     * Returns an array of all of the selected dates.
     *
     * @return all of the selected dates
     * @see #getAnchorSelectionDate
     * @see #getLeadSelectionDate
     * @see #isDateSelected
     */
    public Date[] getSelectedDates();

    /**
     * Returns the anchor date of the current selection.
     *
     * @return the anchor selection date
     */
    public Date getAnchorSelectionDate();

    public void setAnchorSelectionDate(final Date date);

    /**
     * Returns the lead date of the current selection.
     *
     * @return the lead selection date
     */
    public Date getLeadSelectionDate();

    public void setLeadSelectionDate(final Date date);

    /**
     * Changes the selection to be between <code>firstDate</code> and
     * <code>lastDate</code> inclusive.
     *
     * @param firstDate the first specified date in the range
     * @param lastDate  the last specified date in the range
     * @see #addDateSelectionInterval
     * @see DateSelectionListener
     */
    public void setDateSelectionIterval(final Date firstDate, final Date lastDate);

    /**
     * Adds the dates between <code>firstDate</code> and
     * <code>lastDate</code> inclusive to the selection.
     *
     * @param firstDate the first specified date in the range
     * @param lastDate  the last specified date in the range
     * @see #removeDateSelectionInterval
     * @see DateSelectionListener
     */
    public void addDateSelectionInterval(final Date firstDate, final Date lastDate);

    /**
     * Removes the dates between <code>firstDate</code> and
     * <code>lastDate</code> inclusive from the selection.
     *
     * @param firstDate the first specified date in the range
     * @param lastDate  the last specified date in the range
     * @see #addDateSelectionInterval
     * @see DateSelectionListener
     */
    public void removeDateSelectionInterval(final Date firstDate, final Date lastDate);

    /**
     * Removes all of the dates from the selection.
     */
    public void removeAllDates();

    /**
     * Add a listener to the list that's notified each time a change
     * to the selection occurs.
     *
     * @param listener  the DateSelectionListener to add
     * @see #removeDateSelectionListener
     */
    public void addDateSelectionListener(final DateSelectionListener listener);

    /**
     * Remove a listener from the list that's notified each time a
     * change to the selection occurs.
     *
     * @param listener  the DateSelectionListener to remove
     * @see #addDateSelectionListener
     */
    public void removeDateSelectionListener(final DateSelectionListener listener);

    public static final class SelectionMode
    {
        public final static SelectionMode SINGLE_SELECTION;
        public final static SelectionMode INTERVAL_SELECTION;
        public final static SelectionMode MULTIPLE_SELECTION;
        public final static SelectionMode [] allModes;
        private String label;
        private static String[] decodedStrings;

        // mode labels are stored XOR-encoded
        static
        {
            int[] key = {101, 117, 5, 105, 63};
            String[] strings = new String[3];
            char[] first = "".toCharArray();
            for (int i = 0; i < first.length; i++) first[i] ^= key[i % 5];
            strings[0] = new String(first).intern();
            char[] second = "".toCharArray();
            for (int i = 0; i < second.length; i++) second[i] ^= key[i % 5];
            strings[1] = new String(second).intern();
            char[] third = "".toCharArray();
            for (int i = 0; i < third.length; i++) third[i] ^= key[i % 5];
            strings[2] = new String(third).intern();
            decodedStrings = strings;
            SINGLE_SELECTION = new SelectionMode(decodedStrings[0]);
            INTERVAL_SELECTION = new SelectionMode(decodedStrings[2]);
            MULTIPLE_SELECTION = new SelectionMode(decodedStrings[1]);
            allModes = new SelectionMode [] { SINGLE_SELECTION, INTERVAL_SELECTION, MULTIPLE_SELECTION };
        }

        private SelectionMode(final String label)
        {
            this.label = label;
        }

        public String toString()
        {
            return label;
        }
    }
}
