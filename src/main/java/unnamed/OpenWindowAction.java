package unnamed;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class OpenWindowAction implements ActionListener {
    private final MainWindow4 app;

    private static String strings[] = {
            decode(""),
            decode("")
    };

    // decodes a string literal by XOR with a rotating five-value key
    private static String decode(String s) {
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            int key;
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
        JFrame f = new JFrame(Flags.translate(strings[1]));
        NumericPanel p = new NumericPanel();
        f.getContentPane().add(p.getPanel());
        URL url = getClass().getResource(strings[0]);
        ImageIcon icon = new ImageIcon(url);
        Image image = icon.getImage();
        f.setIconImage(image);
        f.pack();
        WindowUtil.center(f);
        f.setVisible(true);
    }
}
