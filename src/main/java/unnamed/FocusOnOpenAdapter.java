/*
 * Moves keyboard focus, when the watched window first opens, to whatever
 * ActionController.getFocusTarget returns for the held controller.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenAdapter extends WindowAdapter {
    private final ActionController target;

    FocusOnOpenAdapter(ActionController target) {
        this.target = target;
    }

    public void windowOpened(WindowEvent e) {
        ActionController.getFocusTarget(target).requestFocus();
    }
}
