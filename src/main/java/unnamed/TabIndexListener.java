/*
 * Passes each tab change to Environment.selectTab with the newly selected index; JTabbedPane
 * reports -1 when no tab is selected.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabIndexListener implements ChangeListener {

    private final Environment owner;

    TabIndexListener(final Environment owner) {
        this.owner = owner;
    }

    public void stateChanged(final ChangeEvent e) {
        Environment.selectTab(owner, Environment.tabs(owner).getSelectedIndex());
    }
}
