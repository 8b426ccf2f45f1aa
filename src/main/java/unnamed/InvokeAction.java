/*
 * Builds a titled Swing action with an icon, whose handler queues an InvokeTask on the event
 * queue, and lets that task reach the ControlPanel through a static accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class InvokeAction extends AbstractAction {

    private final ControlPanel owner;

    InvokeAction(ControlPanel owner, String title, Icon icon) {
        super(title, icon);
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The work is deferred with invokeLater, so it runs after this event has been handled.
        SwingUtilities.invokeLater(new InvokeTask(this));
    }

    static ControlPanel getOwner(InvokeAction action) {
        return action.owner;
    }
}
