package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseHandler3 extends KeyAdapter {

    private final InputPanel owner;

    KeyReleaseHandler3(InputPanel owner) {
        this.owner = owner;
    }

    public void keyReleased(KeyEvent e) {
        InputPanel.getTarget(owner).update(InputPanel.getField(owner).getText());
    }

}
