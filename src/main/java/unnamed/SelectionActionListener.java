/*
 * Makes the list's selected item the current tournament through AppContext, then refreshes and
 * closes the panel. If nothing is selected (index -1), it does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionActionListener implements ActionListener {

    private final ItemListPanel owner;

    SelectionActionListener(final ItemListPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        if (ItemListPanel.getItemList(owner).getSelectedIndex() == -1) {
            return;
        }
        // The selected value's toString is the name passed to select.
        final String tourneyName = ItemListPanel.getItemList(owner).getSelectedValue().toString();
        AppContext.getInstance().select(tourneyName);
        owner.refresh();
        owner.close();
    }
}
