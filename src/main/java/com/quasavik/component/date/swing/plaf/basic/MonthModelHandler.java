/*
 * Passes the board's month model changes down to the sub months: a month change recomputes the
 * month each sub month shows, and a today change copies today into each one.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.event.MonthModelAdapter;
import com.quasavik.component.date.swing.event.MonthModelEvent;

/** Responds to month model changes. */
class MonthModelHandler extends MonthModelAdapter {

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    MonthModelHandler(BasicMonthViewUI owner) {
        this.owner = owner;
    }

    public void monthChanged(MonthModelEvent e) {
        owner.syncMonthDates();
    }

    public void todayChanged(MonthModelEvent e) {
        owner.syncMonthToday();
    }
}
