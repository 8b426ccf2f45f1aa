/*
 * Refreshes the item list panel on an action event, but only when the static isConditionMet check
 * passes for that panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalRefreshListener implements ActionListener {
    private final ItemListPanel panel;

    ConditionalRefreshListener(ItemListPanel itemListPanel)
    {
        panel = itemListPanel;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        if(ItemListPanel.isConditionMet(panel))
            panel.refresh();
    }
}
