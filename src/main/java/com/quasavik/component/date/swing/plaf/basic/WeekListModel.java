/*
 * List model for WeekList that holds either six week-number strings or a JMonth's day-of-week
 * names, chosen by the month's dates orientation. refresh rebuilds the items and notifies
 * listeners. getSize is derived from the orientation rather than the item list, so refresh must
 * run after the orientation changes for the two to agree.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.WeekModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractListModel;

class WeekListModel extends AbstractListModel {
    private static final int WEEK_ROWS = 6;
    private static final int DOW_ROWS = 7;
    private JMonth month;
    private List items;

    public WeekListModel(JMonth month) {
        super();
        this.month = month;
        this.items = new ArrayList();
        refresh();
    }

    public void refresh() {
        items.clear();
        if (month.getDatesOrientation() == 0) {
            WeekModel model = month.getWeekModel();
            Calendar cal = month.getCalendar();
            // Cleared first so no leftover time fields change the dates; the first row starts on
            // day 1 of the shown month.
            cal.clear();
            cal.set(month.getYear(), month.getMonth(), 1);
            // Six rows, one per seven-day step, cover the most weeks a month can span; starting on
            // day 1, the rows fall on days 1, 8, 15, 22, 29 and 36, and the calendar rolls past
            // the month end as needed.
            for (int i = 0; i < WEEK_ROWS; i++) {
                // Stored as a string; WeekList parses it back to an int when the row is clicked or
                // styled.
                items.add(model.getWeekNumber(cal.getTime(),
                                              month.getTimeZone()) + "");
                cal.add(Calendar.DAY_OF_MONTH, 7);
            }
            fireContentsChanged(this, 0, WEEK_ROWS - 1);
            return;
        }
        String[] dowNames = month.getWeekModel().getDowNames();
        for (int i = 0; i < dowNames.length; i++) {
            items.add(dowNames[i]);
        }
        // The event range always covers seven rows, whatever the length of the names array.
        fireContentsChanged(this, 0, DOW_ROWS - 1);
    }

    public int getSize() {
        return month.getDatesOrientation() == 0 ? WEEK_ROWS
                                                : DOW_ROWS;
    }

    public Object getElementAt(int index) {
        return items.get(index);
    }
}
