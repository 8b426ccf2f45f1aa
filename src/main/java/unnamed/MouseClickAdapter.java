/*
 * On each mouse click, feeds the panel's current value from TournamentListPanel.getCurrent back
 * into TournamentListPanel.apply for that same panel.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickAdapter extends MouseAdapter {
    private final TournamentListPanel target;

    MouseClickAdapter(TournamentListPanel target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e) {
        TournamentListPanel.apply(target, TournamentListPanel.getCurrent(target));
    }
}
