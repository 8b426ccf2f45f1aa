/*
 * Makes the controller show the tournament's values again on each released key.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ControllerKeyListener extends KeyAdapter
{

    ControllerKeyListener(Controller target)
    {
        controller = target;
    }

    public void keyReleased(KeyEvent e)
    {
        controller.refresh();
    }

    private final Controller controller;
}
