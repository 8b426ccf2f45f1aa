package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate2 implements ActionListener
{

    ActionDelegate2(ActionHandler handler)
    {
        this.handler = handler;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        handler.handleAction();
    }

    private final ActionHandler handler;
}
