/*
 * Keeps the board's first month in step with one sub month: when the sub month at a fixed grid
 * index changes, the board's month model is moved so that sub month stays at that index.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JMonth;
import com.quasavik.component.date.swing.event.MonthModelAdapter;
import com.quasavik.component.date.swing.event.MonthModelEvent;

import java.util.Calendar;

class MonthChangeHandler extends MonthModelAdapter {

    private int monthIndex;

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    public MonthChangeHandler(BasicMonthViewUI owner, int monthIndex) {
        this.owner = owner;
        this.monthIndex = monthIndex;
    }

    public void monthChanged(MonthModelEvent e) {
        JMonth month = (JMonth) e.getSource();

        // Update container month
        Calendar monthCalendar = owner.board.getCalendar();
        monthCalendar.set(month.getYear(), month.getMonth(), 1);
        // Stepping back by the index gives the first cell's month, across year ends: index 2
        // showing January gives November of the previous year.
        monthCalendar.add(Calendar.MONTH, -monthIndex);
        owner.board.getMonthModel().setMonth(
                monthCalendar.get(Calendar.MONTH),
                monthCalendar.get(Calendar.YEAR));
    }
}
