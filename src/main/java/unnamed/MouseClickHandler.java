package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter
{

    MouseClickHandler(Controller4 target)
    {
        panel = target;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        Controller4.accessToggle(panel, Controller4.accessState(panel));
    }

    private final Controller4 panel;
}
