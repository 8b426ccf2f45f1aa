package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Inserts one field key into the record format at the caret. */
class KeyInsertAction implements ActionListener {
    private final DateEntryPanel owner;
    private final String key;

    KeyInsertAction(DateEntryPanel owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    public void actionPerformed(ActionEvent e) {
        owner.insertText(key);
    }
}
