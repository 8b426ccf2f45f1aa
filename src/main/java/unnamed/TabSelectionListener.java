/*
 * Acts only when the owning input field is active. It sets the control panel's type combo from the
 * kind of table model, then switches the window to the tab at index 1. A ProjectDataModel gives
 * combo index 0, a ListDataModel gives 1, and any other model gives 2.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TabSelectionListener implements ActionListener {

    private final InputField owner;

    TabSelectionListener(final InputField owner) {
        this.owner = owner;
    }

    public void actionPerformed(final ActionEvent e) {
        if (!owner.isActive()) {
            return;
        }
        final DataModel model = (DataModel) InputField.table(owner).getModel();
        final ControlPanel panel = InputField.window(owner).getControlPanel();
        // This test comes first, so a model that passes both instanceof tests gets index 0.
        if (model instanceof ProjectDataModel) {
            panel.getTypeCombo().setSelectedIndex(0);
            InputField.window(owner).getTabs().setSelectedIndex(1);
            return;
        } else if (model instanceof ListDataModel) {
            panel.getTypeCombo().setSelectedIndex(1);
        } else {
            panel.getTypeCombo().setSelectedIndex(2);
        }
        InputField.window(owner).getTabs().setSelectedIndex(1);
    }
}
