/*
 * On any action, asks the model held by the MainWindow4 owner to refresh its tree; the event's
 * details are not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTreeListener implements ActionListener {
	
	private final MainWindow4 owner;

    RefreshTreeListener(MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent a) {
        MainWindow4.getModel(owner).refreshTree();
    }
}
