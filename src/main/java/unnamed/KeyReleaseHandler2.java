package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseHandler2 extends KeyAdapter
{

    KeyReleaseHandler2(Controller target)
    {
        controller = target;
    }

    public void keyReleased(KeyEvent keyevent)
    {
        controller.refresh();
    }

    private final Controller controller;
}
