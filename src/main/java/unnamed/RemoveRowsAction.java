/*
 * Deletes every selected table row from the dialog's row model and then tells the table that its
 * data changed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

class RemoveRowsAction implements ActionListener {

    private final DialogFrame owner;

    RemoveRowsAction(DialogFrame owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JTable t = DialogFrame.tableOf(owner);
        int[] rows = t.getSelectedRows();
        // Rows are removed from the last index to the first; with rows {1, 3}, row 3 goes first,
        // so row 1 still has its index, whereas removing 1 first would shift row 3 to 2.
        for (int i = rows.length - 1; i > -1; i--) {
            owner.rowModel.getRows().removeElementAt(rows[i]);
        }
        // One change event is fired after all removals, not one per row.
        owner.rowModel.fireTableDataChanged();
    }
}
