/*
 * Saves first, through saveToSettings, then disposes of the window found as the ancestor of the
 * panel's main panel; when there is none, only the save happens.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Keeps the formats and closes the editor's window. */
class DoneAction implements ActionListener {
    private final DateEntryPanel owner;

    DoneAction(DateEntryPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.saveToSettings();
        Window window = SwingUtilities.getWindowAncestor(DateEntryPanel.getMainPanel(owner));
        if (window != null)
            window.dispose();
    }
}
