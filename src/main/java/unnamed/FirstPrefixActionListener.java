/*
 * Inserts Labels.blankTag followed by a fixed suffix at the file import controller's caret on each
 * action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstPrefixActionListener implements ActionListener {
    private final FileImportController target;
    /**
     * Computed once at class load and shared by all instances; the static block transforms each
     * character by position and then interns the result.
     */
    private static String suffix;

    FirstPrefixActionListener(FileImportController controller)
    {
        target = controller;
    }

    public void actionPerformed(ActionEvent e)
    {
        target.insertAtCaret(Labels.blankTag + suffix);
    }

    static 
    {
        char chars[] = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // decode the text with a repeating five-value XOR key
        if (length > 0) do
        {
            // The key is chosen by i % 5, so position 7 gives 7 % 5 = 2 and takes the third value,
            // 1.
            chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 11 : i % 5 == 1 ? 104 : i % 5 == 2 ? 1 : i % 5 == 3 ? 66 : 96));
            i++;
        } while(i < length);
        suffix = (new String(chars)).intern();
    }
}
