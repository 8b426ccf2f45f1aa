/*
 * Opens a new top-level window on each action. It builds a ContentPanel from the menu bar's
 * AppModel, sets the image at iconUrl as the window icon, sizes the window with pack, positions it
 * and shows it. The title text comes from Flags.text applied to titleKey.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;

class OpenWindowListener implements ActionListener {

    private final ProjectMenuBar owner;

    private final URL iconUrl;

    OpenWindowListener(final ProjectMenuBar owner, final URL iconUrl) {
        this.owner = owner;
        this.iconUrl = iconUrl;
    }

    public void actionPerformed(final ActionEvent e) {
        final JFrame window = new JFrame(Flags.text(titleKey));
        final AppModel model = ProjectMenuBar.getModel(owner);
        final ContentPanel panel = new ContentPanel(model);
        window.getContentPane().add(panel.component());
        window.setIconImage(new ImageIcon(iconUrl).getImage());
        // Packing comes before positioning because centering depends on the window's final size.
        window.pack();
        WindowUtil.center(window);
        window.getLocation();
        window.setLocationRelativeTo(null);
        window.setVisible(true);
    }

    private static String titleKey = "".intern();
}
