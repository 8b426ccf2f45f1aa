package unnamed;

import java.awt.Toolkit;

class WindowLauncher
        implements Runnable {

    private final MainWindow2 owner;

    WindowLauncher(final MainWindow2 inMainWindow2) {
        this.owner = inMainWindow2;
    }

    public void run() {
        DetailDialog frame = null;

        frame = new DetailDialog(WindowUtils.findFrame(MainWindow2.getFrame(this.owner)), null, WindowUtils.isModal(MainWindow2.getFrame(this.owner)));
        Toolkit.getDefaultToolkit().getScreenSize();
        frame.setLocationRelativeTo(MainWindow2.getFrame(this.owner));
        frame.setVisible(true);
    }
}
