package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class OwnedAction extends AbstractAction
{

    public void actionPerformed(ActionEvent actionevent)
    {
        SwingUtilities.invokeLater(new SelectedItemRemover(this));
    }

    static ItemListPanel getOwner(OwnedAction ownedaction)
    {
        return ownedaction.owner;
    }

    OwnedAction(ItemListPanel itemlistpanel, String s, Icon icon)
    {
        super(s, icon);
        owner = itemlistpanel;
    }

    private final ItemListPanel owner;
}
