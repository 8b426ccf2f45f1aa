/*
 * Inserts Labels.title followed by a fixed suffix at the file import controller's caret on each
 * action.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdPrefixActionListener implements ActionListener {
    private final FileImportController target;
    /**
     * Computed once at class load and shared by all instances; the static block transforms each
     * character by position and then interns the result.
     */
    private static String suffix;

    ThirdPrefixActionListener(FileImportController controller)
    {
        target = controller;
    }

    public void actionPerformed(ActionEvent e)
    {
        target.insertAtCaret(Labels.title + suffix);
    }

    static 
    {
        char chars[] = "".toCharArray();
        int length = chars.length;
        int i = 0;
        // decode the text with a repeating five-value XOR key
        if (length > 0) do
        {
            // The key is chosen by i % 5, so position 8 gives 8 % 5 = 3 and takes the fourth
            // value, 100.
            chars[i] = (char)(chars[i] ^ (i % 5 == 0 ? 114 : i % 5 == 1 ? 38 : i % 5 == 2 ? 95 : i % 5 == 3 ? 100 : 45));
            i++;
        } while(i < length);
        suffix = (new String(chars)).intern();
    }
}
