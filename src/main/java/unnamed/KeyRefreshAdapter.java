/*
 * Saves the date entry panel to settings on both key press and key release, so a typical keystroke
 * triggers two saves.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyRefreshAdapter extends KeyAdapter {
    private final DateEntryPanel owner;

    KeyRefreshAdapter(DateEntryPanel panel)
    {
        owner = panel;
    }

    public void keyReleased(KeyEvent e)
    {
        owner.saveToSettings();
    }

    public void keyPressed(KeyEvent e)
    {
        owner.saveToSettings();
    }
}
