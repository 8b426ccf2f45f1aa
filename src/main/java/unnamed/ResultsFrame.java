/*
 * A top-level window that shows a vector of results through a ListHolder and keeps a reference to
 * the frame that opened it, so other code can reach that frame through getParentFrame. Its title
 * and icon come from the class's string table.
 */
package unnamed;

import java.net.URL;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

public class ResultsFrame
        extends JFrame {

    private JFrame parentFrame;
    private static String[] strings = { decode(""), decode("") };

    // Strings are stored scrambled with a repeating five-value XOR key
    private static String decode(String encoded) {
        // Each character is XORed with the key chosen by its position modulo 5, so position 5
        // reuses the key of position 0. Interning returns the shared canonical instance of the
        // result.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 28;
                    break;
                case 3:
                    key = 78;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    public ResultsFrame(final JFrame frame, final Vector inResults) {
        super(ResultsFrame.strings[1]);
        // The icon is looked up as a class-path resource relative to this class.
        final URL icon = this.getClass().getResource(ResultsFrame.strings[0]);
        this.setIconImage(new ImageIcon(icon).getImage());
        this.parentFrame = frame;
        // The ListHolder is given this frame as well as the results.
        this.getContentPane().add(new ListHolder(this, inResults));
        // The window is sized to its content's preferred size, so this must come after the
        // ListHolder is added.
        this.pack();
    }

    public JFrame getParentFrame() {
        return (this.parentFrame);
    }
}
