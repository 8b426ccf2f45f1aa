package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopySelectedRowsListener implements ActionListener {
    private final Owner panel;

    CopySelectedRowsListener(Owner enterResultsTableModel)
    {
        panel = enterResultsTableModel;
    }

    public void actionPerformed(ActionEvent e)
    {
        boolean flag = Flags.flag;
        Tournament tournament = Owner.getController(panel).getTournament();
        int i = 0;
        if(tournament.getPlayers().size() == 0)
            return;
        int ai[] = Owner.getTable(panel).getSelectedRows();
        for(int j = ai.length - 1; j > -1;)
        {
            int k = ai[j];
            if(k >= Owner.getModel(panel).getRows().size())
                return;
            if(k == -1)
                return;
            Object obj = Owner.getModel(panel).getValueAt(k, 0);
            if(obj != null)
            {
                tournament.addPlayer(obj.toString());
                i = 1;
            }
            j--;
            if(flag)
                break;
        }

        if(i != 0)
        {
            Owner.getController(panel).refresh();
            Owner.getModel(panel).fireTableDataChanged();
        }
    }
}
