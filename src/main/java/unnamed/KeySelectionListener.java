/*
 * When the translation editor's key list settles on a selection, shows that key through
 * invokeShow; events still adjusting and an empty selection are skipped, so each settled choice is
 * shown once.
 */
package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class KeySelectionListener implements ListSelectionListener {
    private final TranslationEditor owner;

    KeySelectionListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent event) {
        Object item = TranslationEditor.getKeyList(owner).getSelectedValue();
        if (!event.getValueIsAdjusting() && item != null) {
            TranslationEditor.invokeShow(owner, item.toString());
        }
    }
}
