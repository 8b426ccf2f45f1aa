/*
 * Whenever the bound action fires, resets the model MainWindow4.getModel returns for the owning
 * window; the event's details go unused.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener2 implements ActionListener {
    private final MainWindow4 owner;

    ResetActionListener2(MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow4.getModel(owner).reset();
    }
}
