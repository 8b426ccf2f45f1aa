package com.quasavik.component.date.swing.plaf.basic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    ActionForwarder(BasicMonthViewUI owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // Set the action
        String oldAction = owner.board.getActionCommand();
        owner.board.setActionCommand(e.getActionCommand());
        // Fire the action
        owner.board.fireActionEvent();
        // Restore the action
        owner.board.setActionCommand(oldAction);
    }
}
