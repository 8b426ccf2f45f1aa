/*
 * On each action, gets the owner window's runner through MainWindow4.runner and calls execute on
 * it; the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteListener implements ActionListener {

    private final MainWindow4 owner;

    ExecuteListener(final MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        MainWindow4.runner(owner).execute();
    }
}
