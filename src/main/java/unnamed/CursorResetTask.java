/*
 * When run, puts the status panel's component back to the default cursor; the task holds no state
 * other than its owner panel.
 */
package unnamed;

import java.awt.Cursor;

class CursorResetTask implements Runnable {

    private final StatusPanel owner;

    CursorResetTask(StatusPanel owner) {
        this.owner = owner;
    }

    public void run() {
        StatusPanel.getComponent(owner).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
