/*
 * Opens a new standalone window holding a fresh NumericPanel each time the action fires. The title
 * comes from the second decoded string passed through Flags.translate, and the icon is loaded as a
 * class resource named by the first. The frame is sized to its content with pack, centered, then
 * shown.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class OpenWindowAction implements ActionListener {
    private final MainWindow4 app;

    /**
     * Decoded once when the class loads; index 0 names the icon resource and index 1 is the
     * untranslated title.
     */
    private static String strings[] = {
            decode(""),
            decode("")
    };

    // decodes a string literal by XOR with a rotating five-value key
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
            // The key cycles by position modulo five, so characters 0 and 5 share one key.
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 124;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 107;
                    break;
            }
            cs[i] = (char) (cs[i] ^ key);
        }
        return new String(cs).intern();
    }

    OpenWindowAction(MainWindow4 app) {
        this.app = app;
    }

    public void actionPerformed(ActionEvent ev) {
        JFrame frame = new JFrame(Flags.translate(strings[1]));
        NumericPanel panel = new NumericPanel();
        frame.getContentPane().add(panel.getPanel());
        URL url = getClass().getResource(strings[0]);
        frame.setIconImage(new ImageIcon(url).getImage());
        frame.pack();
        WindowUtil.center(frame);
        frame.setVisible(true);
    }
}
