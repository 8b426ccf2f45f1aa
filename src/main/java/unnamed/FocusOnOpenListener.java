/*
 * When the dialog window first opens, moves keyboard focus to the component that
 * DialogFrame.focusTarget returns for the owner.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener extends WindowAdapter {

    private final DialogFrame owner;

    FocusOnOpenListener(final DialogFrame owner) {
        this.owner = owner;
    }

    public void windowOpened(final WindowEvent e) {
        DialogFrame.focusTarget(owner).requestFocus();
    }
}
