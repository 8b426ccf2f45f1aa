/*
 * Action listener that calls refresh on its CommandTarget for each action event and ignores the
 * event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {
    private final CommandTarget owner;
    
    RefreshActionListener(final CommandTarget owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        this.owner.refresh();
    }
}
