/*
 * A Runnable that builds a DetailDialog for the frame held by its TeamDetailsListener, centres the
 * dialog on that frame and shows it.
 */
package unnamed;

import java.awt.Toolkit;

class WindowLauncher
        implements Runnable {

    private final TeamDetailsListener owner;

    WindowLauncher(final TeamDetailsListener listener) {
        this.owner = listener;
    }

    public void run() {
        // The dialog's owner and its modality are both derived from the listener's frame through
        // WindowUtils.
        DetailDialog dialog = new DetailDialog(WindowUtils.findFrame(TeamDetailsListener.getFrame(this.owner)), null, WindowUtils.isModal(TeamDetailsListener.getFrame(this.owner)));
        Toolkit.getDefaultToolkit().getScreenSize();
        dialog.setLocationRelativeTo(TeamDetailsListener.getFrame(this.owner));
        dialog.setVisible(true);
    }
}
