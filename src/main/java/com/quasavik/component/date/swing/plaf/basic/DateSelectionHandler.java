package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

/** Handles date selection changes. */
class DateSelectionHandler extends DateSelectionAdapter {

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    DateSelectionHandler(BasicMonthViewUI owner) {
        this.owner = owner;
    }

    public void dateSelectionChanged(DateSelectionEvent e) {
        owner.board.scrollDateToVisible(e.getFirstDate());
    }

    public void emptySelectionAllowedChanged(DateSelectionEvent e) {
        // Make sure none button is displayed if needed
        owner.updateNoneButtonVisible();
    }
}
