package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A filter chosen from the list or confirmed in the editable filter box. */
class FilterSelectionListener implements ActionListener {
    private final TranslationEditor owner;

    FilterSelectionListener(TranslationEditor owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        Object filter = TranslationEditor.getFilterCombo(owner).getSelectedItem();
        if (filter != null) {
            TranslationEditor.invokeFilter(owner, filter.toString());
        }
    }
}
