/*
 * Asks the user to confirm and then resets every MatchUtil in the main window's view. It stops
 * early and shows no dialog when the view's count is 0. It also stops if the user picks anything
 * other than Yes, including closing the dialog.
 */
package unnamed;

import javax.swing.JOptionPane;

class ApplyAllAction implements Runnable {

    private final DeferredRunListener owner;

    ApplyAllAction(DeferredRunListener owner) {
        this.owner = owner;
    }

    public void run() {
        // An empty view has nothing to reset, so the confirmation prompt is skipped.
        if (MainWindow4.resolve(
                DeferredRunListener.getOwner(owner)).getView().getCount() == 0)
            return;
        // messageKeys[1] is decoded as the message and messageKeys[0] as the title, and the main
        // window is the dialog's parent.
        if (JOptionPane.showConfirmDialog(MainWindow4
                .resolve(DeferredRunListener.getOwner(owner)), Flags.decode(
                messageKeys[1]), Flags.decode(messageKeys[0]),
                JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
            return;
        // The array is fetched after the user confirms, so it reflects the view at that moment.
        MatchUtil[] utils = MainWindow4.resolve(
                        DeferredRunListener.getOwner(owner))
                        .getView()
                        .getMatchUtils();
        for (int i = 0; i < utils.length; i++) {
            utils[i].reset();
        }
    }

    /**
     * Holds two keys that the static initializer below fills and Flags.decode turns into dialog
     * text.
     */
    private static String[] messageKeys;

    // XOR-unscrambles the stored keys
    static {
        String[] keys = new String[] { "", "" };
        for (int k = 0; k < keys.length; k++) {
            char[] chars = keys[k].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // The same five-entry key cycle (108, 60, 3, 87, 125) restarts at position 0 for
                // each string.
                switch (i % 5) {
                    case 0:
                        key = 108;
                        break;
                    case 1:
                        key = 60;
                        break;
                    case 2:
                        key = 3;
                        break;
                    case 3:
                        key = 87;
                        break;
                    default:
                        key = 125;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            keys[k] = new String(chars).intern();
        }
        messageKeys = keys;
    }
}
