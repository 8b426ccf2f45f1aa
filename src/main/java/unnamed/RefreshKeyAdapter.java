/*
 * Calls the owner's refresh on every key press and every key release, so a single keystroke
 * triggers at least two refreshes.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RefreshKeyAdapter extends KeyAdapter {

    private final ScheduleImportPanel owner;

    RefreshKeyAdapter(final ScheduleImportPanel owner) {
        this.owner = owner;
    }

    public void keyReleased(final KeyEvent e) {
        owner.refresh();
    }

    public void keyPressed(final KeyEvent e) {
        owner.refresh();
    }
}
