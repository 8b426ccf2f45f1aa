/*
 * Action listener for a ResultDialog that does no work inline: each event posts a DispatchTask
 * built with this dispatcher to the Swing event queue, and the static getOwner exposes the dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class ActionDispatcher
    implements ActionListener
{

    ActionDispatcher(ResultDialog resultDialog)
    {
        owner = resultDialog;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        SwingUtilities.invokeLater(new DispatchTask(this));
    }

    static ResultDialog getOwner(ActionDispatcher actionDispatcher)
    {
        return actionDispatcher.owner;
    }

    private final ResultDialog owner;
}
