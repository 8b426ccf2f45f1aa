/*
 * Opens a new top-level window holding the panel that a PanelRefresher builds for the tournament
 * currently selected in the given Environment. The window title comes from decoding a fixed key.
 * The window is packed before it is placed, so its final size is known when it is centered on the
 * main window.
 */
package unnamed;

import javax.swing.JFrame;

class FrameLauncher implements Runnable {

    private final Environment mainWindow;

    FrameLauncher(Environment mainWindow) {
        this.mainWindow = mainWindow;
    }

    public void run() {
        JFrame f = new JFrame(Flags.decode(titleKey));
        // The Environment is cast to AppModel to find the selected tournament, so the Environment
        // must also be an AppModel or a ClassCastException is thrown.
        PanelRefresher rs = new PanelRefresher(
                TournamentChooser.selected((AppModel) mainWindow), mainWindow);
        f.getContentPane().add(rs.getPanel());
        // pack() has to come before setLocationRelativeTo, because placement uses the frame's
        // size.
        f.pack();
        f.setLocationRelativeTo(mainWindow);
        f.setVisible(true);
    }

    /**
     * Set once by the static initializer below and decoded by Flags.decode into the frame title.
     */
    private static String titleKey;

    // XOR-unscrambles the stored key
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 33;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 49;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        titleKey = new String(chars).intern();
    }
}
