/*
 * Inserts a fixed text at the caret of the file import controller when an action fires; the text
 * is Labels.prefix followed by a suffix decoded once at class load.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyLinkListener implements ActionListener {

    private final FileImportController owner;
    /**
     * Decoded once when the class loads, using the position-keyed XOR pass below.
     */
    private static final String suffix = decode("");

    CopyLinkListener(FileImportController owner) {
        this.owner = owner;
    }

    // Decodes text kept in XOR-encoded form.
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles by position modulo five; index 6 gives 6 % 5 = 1, so key 113.
            switch (i % 5) {
                case 0:
                    key = 87;
                    break;
                case 1:
                    key = 113;
                    break;
                case 2:
                    key = 30;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public void actionPerformed(ActionEvent e) {
        // The prefix is read at each event and joined with the decoded suffix before being handed
        // to insertAtCaret.
        owner.insertAtCaret(Labels.prefix + suffix);
    }

}
