/*
 * On any action, tells the file import controller to restore its parent panel; the event object is
 * not read.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener {

    private final FileImportController owner;

    RunActionListener(FileImportController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.restoreParentPanel();
    }
}
