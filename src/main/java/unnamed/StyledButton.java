/*
 * A JButton whose every constructor forwards to the matching JButton constructor and then calls
 * applyStyle. applyStyle sets one client property and a bold 11-point font, with the key, value
 * and font family taken from the class's string table.
 */
package unnamed;

import java.awt.Font;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class StyledButton extends JButton {

    private static String[] strings = { decode(""), decode(""), decode("") };

    // Strings are stored scrambled with a repeating five-value XOR key
    private static String decode(String encoded) {
        // Each character is XORed with the key chosen by its position modulo 5; the result is
        // interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 120;
                    break;
                case 2:
                    key = 9;
                    break;
                case 3:
                    key = 76;
                    break;
                default:
                    key = 77;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public StyledButton() {
        this.applyStyle();
    }

    public StyledButton(Icon icon) {
        super(icon);
        this.applyStyle();
    }

    public StyledButton(String text) {
        super(text);
        this.applyStyle();
    }

    public StyledButton(Action act) {
        super(act);
        this.applyStyle();
    }

    public StyledButton(String text, Icon icon) {
        super(text, icon);
        this.applyStyle();
    }

    /**
     * Runs after super(...) in each constructor, so the style is laid over whatever the JButton
     * constructor set.
     */
    public void applyStyle() {
        this.putClientProperty(StyledButton.strings[0], StyledButton.strings[1]);
        this.setFont(new Font(StyledButton.strings[2], Font.BOLD, 11));
    }
}
