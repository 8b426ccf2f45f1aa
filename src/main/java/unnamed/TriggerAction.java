/*
 * Calls trigger() on its target for each action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TriggerAction implements ActionListener {

    private final Triggerable target;

    TriggerAction(Triggerable target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        target.trigger();
    }
}
