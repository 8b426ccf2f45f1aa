/*
 * Reloads the target tournament list panel on each action event by calling its reload method; the
 * event itself is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadListener implements ActionListener {

    private final TournamentListPanel target;

    ReloadListener(final TournamentListPanel target) {
        this.target = target;
    }

    public void actionPerformed(final ActionEvent e) {
        target.reload();
    }
}
