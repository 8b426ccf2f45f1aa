/*
 * Handles an action event by queuing a DialogOpenTask on the Swing event queue, and gives that
 * task access back to the DialogHolder.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DialogOpenListener implements ActionListener {

    private final DialogHolder owner;

    DialogOpenListener(DialogHolder owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // invokeLater runs the task after the current event has finished, not inside this
        // listener.
        SwingUtilities.invokeLater(new DialogOpenTask(this));
    }

    /**
     * A static accessor, so DialogOpenTask can reach the holder through the listener it was given.
     */
    static DialogHolder getOwner(DialogOpenListener listener) {
        return listener.owner;
    }
}
