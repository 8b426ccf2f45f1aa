/*
 * Calls refresh() on the main window's model for each action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {

    private final MainWindow4 owner;

    RefreshAction(MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        MainWindow4.getModel(owner).refresh();
    }
}
