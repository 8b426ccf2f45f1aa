/*
 * Passes each action event unchanged to the held receiver's handleAction, so that receiver need
 * not implement ActionListener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener implements ActionListener {
    private final ActionReceiver target;

    ForwardingActionListener(ActionReceiver target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.handleAction(e);
    }
}
