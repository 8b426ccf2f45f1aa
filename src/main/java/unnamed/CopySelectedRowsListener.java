/*
 * Adds the first-column value of each selected table row to the tournament as a player, then
 * refreshes the controller and the table once if anything was added.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectedRowsListener implements ActionListener {
    private final Owner panel;

    CopySelectedRowsListener(Owner owner)
    {
        panel = owner;
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean flag = Flags.flag;
        Tournament tournament = Owner.getController(panel).getTournament();
        int added = 0;
        // Nothing is copied while the tournament has no players.
        if(tournament.getPlayers().size() == 0)
            return;
        int selected[] = Owner.getTable(panel).getSelectedRows();
        // Walks the selection from the last index down; when Flags.flag is set, only the last
        // selected row is handled.
        for(int j = selected.length - 1; j > -1;)
        {
            int row = selected[j];
            // An index past the model's rows, or -1, ends the whole action, which skips the
            // refresh even if earlier rows were already added.
            if(row >= Owner.getModel(panel).getRows().size())
                return;
            if(row == -1)
                return;
            Object name = Owner.getModel(panel).getValueAt(row, 0);
            if(name != null)
            {
                tournament.addPlayer(name.toString());
                // Acts as a boolean marker; cells that are null are skipped and leave it unset.
                added = 1;
            }
            j--;
            if(flag)
                break;
        }

        if(added != 0)
        {
            Owner.getController(panel).refresh();
            Owner.getModel(panel).fireTableDataChanged();
        }
    }
}
