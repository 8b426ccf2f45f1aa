/*
 * Refreshes the owning Environment on each action event by calling its refresh; the event itself
 * is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateListener implements ActionListener {

    private final Environment owner;

    UpdateListener(final Environment owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.refresh();
    }
}
