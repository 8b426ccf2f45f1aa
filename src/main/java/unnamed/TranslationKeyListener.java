/*
 * After each key release, copies the translation area's text into the store under the key selected
 * in the list, updates that key's translated mark, repaints the list and marks the editor as
 * modified.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keeps the typed translation for the selected key. */
class TranslationKeyListener extends KeyAdapter {
    private final TranslationEditor owner;

    TranslationKeyListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent keyEvent) {
        KeyItem item = (KeyItem) TranslationEditor.getKeyList(owner).getSelectedValue();
        TranslationStore translations = TranslationEditor.getTranslations(owner);
        if (item == null || translations == null) {
            return;
        }
        String text = TranslationEditor.getTranslationArea(owner).getText();
        // Keys that leave the text unchanged, such as arrow keys, return here, so they do not mark
        // the editor as modified.
        if (text.equals(translations.getTranslation(item.toString()))) {
            return;
        }
        translations.setTranslation(item.toString(), text);
        item.setAvailable(translations.isTranslated(item.toString()));
        TranslationEditor.getKeyList(owner).repaint();
        TranslationEditor.setModified(owner, true);
    }
}
