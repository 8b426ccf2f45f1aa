package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {

    private final Controller4 target;

    ReloadListener(final Controller4 target) {
        this.target = target;
    }

    public void actionPerformed(final ActionEvent e) {
        target.reload();
    }
}
