package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Causes the date selection to be cleared when the none button is clicked. */
class NoneMouseHandler extends MouseAdapter {

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    NoneMouseHandler(BasicMonthViewUI owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        if (
                // Make sure left button was clicked
                (e.getModifiers() & InputEvent.BUTTON1_MASK) != 0 &&
                // Make sure monthView is enabled
                owner.board.isEnabled()) {

            // Grab focus
            owner.board.requestFocus();

            // Clear selection
            owner.board.getDateSelectionModel().removeAllDates();
        }
    }
}
