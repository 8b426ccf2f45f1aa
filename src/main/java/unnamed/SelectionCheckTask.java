/*
 * Checks the result dialog's table for selected rows. It shows an information message when no row
 * is selected, and otherwise queues a ProcessSelection with the selected row indices.
 */
package unnamed;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class SelectionCheckTask implements Runnable {

    private final ResultHolder owner;

    SelectionCheckTask(ResultHolder owner) {
        this.owner = owner;
    }

    public void run() {
        ResultDialog dialog = ResultHolder.dialogOf(owner);
        JTable t = ResultDialog.tableOf(dialog);
        int[] rows = t.getSelectedRows();
        // With nothing selected it shows a notice with no parent window and goes no further.
        if (rows.length == 0) {
            JOptionPane.showMessageDialog(null, Flags.decode(dialogKeys[1]),
                    Flags.decode(dialogKeys[0]), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // The indices are captured now and processed later on the event queue, so later changes to
        // the selection do not affect them.
        SwingUtilities.invokeLater(new ProcessSelection(this, rows));
    }

    /**
     * A static accessor, so ProcessSelection can reach the ResultHolder.
     */
    static ResultHolder getOwner(SelectionCheckTask task) {
        return task.owner;
    }

    /**
     * Two keys that Flags.decode turns into the message (index 1) and the title (index 0) of the
     * notice.
     */
    private static String[] dialogKeys;

    // XOR-unscrambles the stored keys
    static {
        String[] keys = new String[] { "", "" };
        for (int k = 0; k < keys.length; k++) {
            char[] chars = keys[k].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 61;
                        break;
                    case 1:
                        key = 2;
                        break;
                    case 2:
                        key = 102;
                        break;
                    case 3:
                        key = 40;
                        break;
                    default:
                        key = 57;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            keys[k] = new String(chars).intern();
        }
        dialogKeys = keys;
    }
}
