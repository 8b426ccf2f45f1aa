package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyRefreshAdapter extends KeyAdapter {
    private final DateEntryPanel owner;

    KeyRefreshAdapter(DateEntryPanel dateentrypanel)
    {
        owner = dateentrypanel;
    }

    public void keyReleased(KeyEvent keyevent)
    {
        owner.saveToSettings();
    }

    public void keyPressed(KeyEvent keyevent)
    {
        owner.saveToSettings();
    }
}
