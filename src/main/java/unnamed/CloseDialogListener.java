/*
 * Closes the team items dialog on action: it commits the dialog's edits, marks the dialog's target
 * as modified, then disposes the window that holds the dialog's panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CloseDialogListener implements ActionListener {

    private final TeamItemsDialog owner;

    CloseDialogListener(TeamItemsDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.commit();
        // The target is flagged modified on every close, whether or not anything was changed.
        TeamItemsDialog.getTarget(owner).setModified(true);
        SwingUtilities.windowForComponent(TeamItemsDialog.getPanel(owner)).dispose();

    }
    
}
