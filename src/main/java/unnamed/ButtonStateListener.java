package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** FileImportController's tags and file fields and its type box: a change sets whether Add is enabled. */
class ButtonStateListener implements DocumentListener, ItemListener {

    private final FileImportController owner;

    ButtonStateListener(FileImportController owner) {
        this.owner = owner;
    }

    public void insertUpdate(DocumentEvent e) {
        owner.updateButtonStates();
    }

    public void removeUpdate(DocumentEvent e) {
        owner.updateButtonStates();
    }

    public void changedUpdate(DocumentEvent e) {
        owner.updateButtonStates();
    }

    public void itemStateChanged(ItemEvent e) {
        owner.updateButtonStates();
    }
}
