package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.swing.JDateComponent;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;

/**
 * Selects today when the user clicks on the today component.
 */
class TodayMouseHandler extends MouseAdapter {

    /** BasicMonthViewUI that owns this listener instance */
    private final BasicMonthViewUI owner;

    /** Action to perform */
    private Action selectTodayAction = new JDateComponent.SelectTodayAction();

    /** Action instance being fired */
    private ActionEvent actionEvent;

    /** Command of the fired action event */
    private static String actionCommand;

    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 102;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        actionCommand = new String(chars).intern();
    }

    TodayMouseHandler(BasicMonthViewUI owner) {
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

            // Create action event instance to be sent
            if (actionEvent == null) {
                actionEvent = new ActionEvent(owner.board, 0, actionCommand);
            }

            // Perform action
            selectTodayAction.actionPerformed(actionEvent);
        }
    }
}
