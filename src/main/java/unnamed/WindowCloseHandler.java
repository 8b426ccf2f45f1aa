/*
 * When a window it listens to is closing, calls close on the StatusFrame given at construction.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseHandler extends WindowAdapter
{

    WindowCloseHandler(StatusFrame target)
    {
        frame = target;
    }

    public void windowClosing(WindowEvent e)
    {
        frame.close();
    }

    private final StatusFrame frame;
}
