/*
 * Makes the date entry panel reload its fields from the settings each time the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the kept formats again. */
class ResetAction implements ActionListener {
    private final DateEntryPanel owner;

    ResetAction(DateEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.loadFromSettings();
    }
}
