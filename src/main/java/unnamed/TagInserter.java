package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A tag item of FileImportController's popup menus: inserts its column tag at the caret of the tags field. */
class TagInserter implements ActionListener {

    private final FileImportController owner;
    private final String tag;

    TagInserter(FileImportController owner, String tag) {
        this.owner = owner;
        this.tag = tag;
    }

    public void actionPerformed(ActionEvent e) {
        owner.insertAtCaret(tag);
    }
}
