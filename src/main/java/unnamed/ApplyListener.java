/*
 * Forwards each action event to the owner's apply method; the event itself is not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {

    private final PanelRefresher owner;

    ApplyListener(final PanelRefresher owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        owner.apply();
    }
}
