package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalRefreshListener implements ActionListener {
    private final ItemListPanel panel;

    ConditionalRefreshListener(ItemListPanel itemlistpanel)
    {
        panel = itemlistpanel;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        if(ItemListPanel.isConditionMet(panel))
            panel.refresh();
    }
}
