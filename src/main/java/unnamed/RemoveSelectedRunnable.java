/*
 * Removes the selected entries from the control panel's list. Each entry's text is removed from
 * the store's items before the entry leaves the list model.
 */
package unnamed;

import javax.swing.DefaultListModel;

class RemoveSelectedRunnable implements Runnable {

    private final ListDialog owner;

    RemoveSelectedRunnable(final ListDialog owner) {
        this.owner = owner;
    }

    public void run() {
        final int[] selection = ControlPanel.list(ListDialog.panel(owner)).getSelectedIndices();
        final DefaultListModel model = (DefaultListModel) ControlPanel.list(ListDialog.panel(owner)).getModel();
        // Walks backwards because getSelectedIndices is ascending. With [1, 3], removing index 1
        // first would shift the old item 3 to index 2.
        for (int i = selection.length - 1; i > -1; i--) {
            final String item = model.getElementAt(selection[i]).toString();
            ControlPanel.store(ListDialog.panel(owner)).items().remove(item);
            model.removeElementAt(selection[i]);
        }
    }
}
