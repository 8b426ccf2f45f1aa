/*
 * On each action, queues a new ApplyAllAction with SwingUtilities.invokeLater, so the work runs
 * after the current event is handled. The action receives this listener and can reach the window
 * through the static getOwner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredRunListener implements ActionListener {

    private final MainWindow4 owner;

    DeferredRunListener(final MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        SwingUtilities.invokeLater(new ApplyAllAction(this));
    }

    static MainWindow4 getOwner(final DeferredRunListener listener) {
        return listener.owner;
    }
}
