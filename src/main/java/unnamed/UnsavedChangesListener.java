/*
 * On a close request, disposes the translation editor at once when nothing is modified; otherwise
 * asks first whether to save.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/** Closing the translation editor asks whether to save unsaved changes first. */
class UnsavedChangesListener extends WindowAdapter {
    private final TranslationEditor owner;

    UnsavedChangesListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void windowClosing(WindowEvent event) {
        if (TranslationEditor.isModified(owner)) {
            int answer = JOptionPane.showConfirmDialog(owner, "Save the changed translations first?", owner.getTitle(),
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                TranslationEditor.invokeSave(owner);
                // A save that leaves the editor still modified keeps the window open.
                if (TranslationEditor.isModified(owner)) {
                    return;
                }
            } else if (answer != JOptionPane.NO_OPTION) {
                return;
            }
        }
        owner.dispose();
    }
}
