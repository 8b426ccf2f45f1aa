/*
 * Relays only key-release events to the held InputPanelKeyListener; presses and typed keys fall
 * through to KeyAdapter's empty defaults.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseAdapter extends KeyAdapter {
    private final InputPanelKeyListener target;

    KeyReleaseAdapter(InputPanelKeyListener target) {
        this.target = target;
    }

    public void keyReleased(KeyEvent e) {
        target.keyReleased(e);
    }
}
