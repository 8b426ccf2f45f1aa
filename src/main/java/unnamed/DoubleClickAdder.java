/*
 * Mouse listener for the selection dialog's list. On a double click it maps each selected entry,
 * by its text, to an Item in the source's name table. It appends each item the dialog's table
 * model does not yet hold, then tells the table that its data changed.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JList;

class DoubleClickAdder extends MouseAdapter
{
    private final SelectionDialog owner;
    
    DoubleClickAdder(final SelectionDialog owner) {
        super();
        this.owner = owner;
    }
    
    public void mouseClicked(final MouseEvent mouseEvent) {
        final boolean b = Flags.breakLoops;
        // Only a click count of exactly two acts, so single and triple clicks are ignored.
        if (mouseEvent.getClickCount() != 2) {
            return;
        }
        final JList list = SelectionDialog.getList(this.owner);
        final DefaultListModel listModel = (DefaultListModel)list.getModel();
        if (listModel.isEmpty()) {
            return;
        }
        final int[] selectedIndices = list.getSelectedIndices();
        final Hashtable itemsByName = SelectionDialog.getSource(this.owner).getItemsByName();
        int n = 0;
        while (n < selectedIndices.length) {
            // Every listed name must be a key in itemsByName, because the item found is used
            // without a null check.
            final Item item = (Item) itemsByName.get(listModel.getElementAt(selectedIndices[n]).toString());
            // Duplicates are detected by the item's string form, so choosing an item already in
            // the table adds nothing.
            if (!SelectionDialog.getTableModel(this.owner).contains(item.toString())) {
                SelectionDialog.getTableModel(this.owner).getRows().addElement(item);
            }
            if (b) {
                break;
            }
            ++n;
        }
        // This fires once, after all selections are handled, even when no row was added.
        SelectionDialog.getTableModel(this.owner).fireTableDataChanged();
    }
}
