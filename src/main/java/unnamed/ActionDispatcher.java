package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ActionDispatcher
    implements ActionListener
{

    ActionDispatcher(ResultDialog resultdialog)
    {
        owner = resultdialog;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        SwingUtilities.invokeLater(new DispatchTask(this));
    }

    static ResultDialog getOwner(ActionDispatcher actiondispatcher)
    {
        return actiondispatcher.owner;
    }

    private final ResultDialog owner;
}
