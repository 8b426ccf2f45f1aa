package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Lets the user choose the file to import and shows its path in Controller3's file field. */
class BrowseButtonListener implements ActionListener {

    private final Controller3 owner;

    BrowseButtonListener(Controller3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String path = owner.chooseFile();
        if (path.length() != 0)
            Controller3.getFileField(owner).setText(path);
    }
}
