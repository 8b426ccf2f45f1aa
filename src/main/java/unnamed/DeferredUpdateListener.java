/*
 * On each action, queues a new ListenerNotifier with SwingUtilities.invokeLater, so it runs after
 * the current event finishes. The notifier is given this listener and can reach the owning window
 * through the static getOwner.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredUpdateListener implements ActionListener {

    private final MainWindow4 owner;

    DeferredUpdateListener(final MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        SwingUtilities.invokeLater(new ListenerNotifier(this));
    }

    static MainWindow4 getOwner(final DeferredUpdateListener listener) {
        return listener.owner;
    }
}
