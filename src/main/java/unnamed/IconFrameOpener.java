/*
 * Action listener that opens a new window of fixed size, titled with a text looked up through
 * Flags. The window holds the view of a ContentPanel built from the main window's model and uses
 * the image at the stored URL as its icon.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class IconFrameOpener implements ActionListener
{
    private final MainWindow4 owner;
    private final URL iconUrl;
    /**
     * Filled once by the static block below and resolved through Flags.lookup each time a window
     * opens.
     */
    private static String title;
    
    static {
        // Decodes the stored text with a five-value XOR key.
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            // The key is chosen by index modulo 5: index 3 uses 57, and index 4 falls to the
            // default of 80.
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 57;
                    break;
                default:
                    key = 80;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        IconFrameOpener.title = new String(chars).intern();
    }
    
    IconFrameOpener(final MainWindow4 owner, final URL iconUrl) {
        super();
        this.owner = owner;
        this.iconUrl = iconUrl;
    }
    
    public void actionPerformed(final ActionEvent actionEvent) {
        final JFrame frame = new JFrame(Flags.lookup(IconFrameOpener.title));
        final AppModel appModel = MainWindow4.getModel(this.owner);
        final ContentPanel contentPanel = new ContentPanel(appModel);
        frame.getContentPane().add(contentPanel.getView());
        frame.setIconImage(new ImageIcon(this.iconUrl).getImage());
        frame.setResizable(false);
        // pack sizes the frame to its content first, because both centering steps that follow
        // place the frame by its current size.
        frame.pack();
        WindowUtil.center(frame);
        frame.getLocation();
        // Given null, setLocationRelativeTo centers the window on the screen, replacing the
        // position WindowUtil.center set.
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
}
