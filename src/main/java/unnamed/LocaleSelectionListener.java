/*
 * On each choice in the translation editor's locale combo, reloads the editor for the chosen
 * item's locale; with nothing selected it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LocaleSelectionListener implements ActionListener {
    private final TranslationEditor owner;

    LocaleSelectionListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        LocaleItem item = (LocaleItem) TranslationEditor.getLocaleCombo(owner).getSelectedItem();
        if (item != null) {
            TranslationEditor.invokeReload(owner, item.getLocale());
        }
    }
}
