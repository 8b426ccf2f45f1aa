/*
 * On any mouse click, passes the owner panel's current entry back to its static select helper,
 * re-running selection for whatever getCurrent returns.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickListener extends MouseAdapter {

    private final TournamentListPanel owner;

    ClickListener(TournamentListPanel owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        TournamentListPanel.select(owner, TournamentListPanel.getCurrent(owner));
    }
}
