package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Imports the chosen file into the main window's tables. */
class AddButtonListener implements ActionListener {

    private final FileImportController owner;

    AddButtonListener(FileImportController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.importIndexFile();
    }
}
