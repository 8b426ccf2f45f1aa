/*
 * When the observed window first opens, queues a FocusInputTask on the event dispatch thread; the
 * task is given this listener and can reach the window through the static getOwner accessor.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

class WindowOpenListener extends WindowAdapter {

    private final ObservedWindow owner;

    WindowOpenListener(ObservedWindow owner) {
        this.owner = owner;
    }

    public void windowOpened(WindowEvent e) {
        // invokeLater runs the task only after the events already queued, including the window
        // opening, have been handled.
        SwingUtilities.invokeLater(new FocusInputTask(this));
    }

    static ObservedWindow getOwner(WindowOpenListener listener) {
        return listener.owner;
    }
}
