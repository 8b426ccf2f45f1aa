package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Lets the user choose the file to import and shows its path in FileImportController's file field. */
class BrowseButtonListener implements ActionListener {

    private final FileImportController owner;

    BrowseButtonListener(FileImportController owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        String path = owner.chooseFile();
        if (path.length() != 0)
            FileImportController.getFileField(owner).setText(path);
    }
}
