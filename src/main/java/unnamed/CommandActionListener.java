/*
 * Inserts one fixed text into the owning DateEntryPanel on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CommandActionListener implements ActionListener {
    private final DateEntryPanel owner;
    private static String command;

    static {
        // Builds the text by XOR-ing each character with one of five key values, picked by the
        // character's index modulo 5, and then interns the result.
        char[] chars;
        chars = "".toCharArray();

        for(int i = 0, len = chars.length; i < len; ++i) {
            chars[i] = (char) ((((i % 5) == 0)?102:((i % 5) == 1)?7:((i % 5) == 2)?2:((i % 5) == 3)?79:92) ^ (int) chars[i]);
        }

        command = new String(chars).intern();
    }

    CommandActionListener(DateEntryPanel owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        owner.insertText(command);
    }

}
