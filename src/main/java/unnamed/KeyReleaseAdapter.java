package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseAdapter extends KeyAdapter {
    private final KeyReleaseHandler3 target;

    KeyReleaseAdapter(KeyReleaseHandler3 target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent e) {
        target.keyReleased(e);
    }
}
