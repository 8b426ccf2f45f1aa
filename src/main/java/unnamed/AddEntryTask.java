/*
 * Appends a new row to a dialog's table model, built from the entry that the model looks up with a
 * fixed key, and then redraws the dialog.
 */
package unnamed;

class AddEntryTask implements Runnable {

    private final DialogHost owner;

    AddEntryTask(DialogHost owner) {
        this.owner = owner;
    }

    /**
     * Each step goes back through DialogHost.frameOf(owner), so the row is added to the frame and
     * model that are current when run() executes.
     */
    public void run() {
        String entry = DialogFrame
                .modelOf(DialogHost.frameOf(owner))
                .getEntry(entryKey);
        // The new LayoutSpec wraps the looked-up entry with three numeric fields set to 0.
        DialogFrame.modelOf(DialogHost.frameOf(owner)).getRows().addElement(
                new LayoutSpec(entry, 0, 0, 0));
        // The row is added before the change is fired, so the table reads the new row count when
        // it redraws.
        DialogFrame.modelOf(DialogHost.frameOf(owner)).fireTableDataChanged();
        DialogHost.frameOf(owner).update();
    }

    /**
     * Set once by the static initializer below and read in run() as the lookup key.
     */
    private static String entryKey;

    // XOR-unscrambles the stored key
    static {
        char[] chars = "".toCharArray();
        // The XOR key repeats every five characters: positions 0 to 4 use 87, 71, 108, 1 and 30,
        // so position 5 uses 87 again.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 71;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        entryKey = new String(chars).intern();
    }
}
