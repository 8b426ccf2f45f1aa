/*
 * Swing action owned by an ItemListPanel: the name and icon go to AbstractAction, each trigger
 * posts a SelectedItemRemover built with this action to the event queue, and getOwner exposes the
 * panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class OwnedAction extends AbstractAction
{

    public void actionPerformed(ActionEvent e)
    {
        SwingUtilities.invokeLater(new SelectedItemRemover(this));
    }

    static ItemListPanel getOwner(OwnedAction action)
    {
        return action.owner;
    }

    OwnedAction(ItemListPanel panel, String name, Icon icon)
    {
        super(name, icon);
        owner = panel;
    }

    private final ItemListPanel owner;
}
