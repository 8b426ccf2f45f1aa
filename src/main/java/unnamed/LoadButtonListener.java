/*
 * Looks up the window holding the importer's main panel at click time rather than at construction,
 * so it closes whichever window the panel sits in then.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Closes the window of FileImportController's panel. */
class LoadButtonListener implements ActionListener {

    private final FileImportController owner;

    LoadButtonListener(FileImportController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.windowForComponent(FileImportController.getMainPanel(owner)).dispose();
    }
}
