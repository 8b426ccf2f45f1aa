package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Filters the keys while the user types in the filter box. */
class EditorKeyListener extends KeyAdapter {
    private final TranslationEditor owner;

    EditorKeyListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent keyEvent) {
        Object filter = TranslationEditor.getFilterCombo(owner).getEditor().getItem();
        if (filter != null) {
            TranslationEditor.invokeFilter(owner, filter.toString());
        }
    }
}
