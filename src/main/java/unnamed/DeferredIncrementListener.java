/*
 * Each action queues a CounterIncrementTask on the event thread, built from this listener cast to
 * CounterPanel; getOwner hands out the counter model given at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredIncrementListener implements ActionListener {

    private final CounterModel owner;

    DeferredIncrementListener(final CounterModel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        SwingUtilities.invokeLater(new CounterIncrementTask((CounterPanel) this));
    }

    static CounterModel getOwner(final DeferredIncrementListener listener) {
        return listener.owner;
    }
}
