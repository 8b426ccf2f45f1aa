package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Imports the chosen file into the main window's tables. */
class AddButtonListener implements ActionListener {

    private final Controller3 owner;

    AddButtonListener(Controller3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.importIndexFile();
    }
}
