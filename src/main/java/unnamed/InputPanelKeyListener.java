/*
 * Sends the owning panel's whole field text to its target on every key release, so the target
 * follows each edit.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputPanelKeyListener extends KeyAdapter {

    private final InputPanel owner;

    InputPanelKeyListener(InputPanel owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent e) {
        InputPanel.getTarget(owner).update(InputPanel.getField(owner).getText());
    }

}
