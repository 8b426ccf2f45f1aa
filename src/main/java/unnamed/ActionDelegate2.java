package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionDelegate2 implements ActionListener
{

    ActionDelegate2(ActionHandler handler)
    {
        action = handler;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        action.handleAction();
    }

    private final ActionHandler action;
}
