package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener5 implements ActionListener {

    private final CounterModel owner;

    DeferredActionListener5(final CounterModel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        SwingUtilities.invokeLater(new CounterIncrementTask((CounterPanel) this));
    }

    static CounterModel getOwner(final DeferredActionListener5 listener) {
        return listener.owner;
    }
}
