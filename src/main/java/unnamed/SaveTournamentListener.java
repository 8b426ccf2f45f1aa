/*
 * Action listener that calls its ActionController's execute on each event and ignores the event,
 * so every source triggers the same run.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveTournamentListener
    implements ActionListener {

    private final ActionController owner;

    SaveTournamentListener(final ActionController inActionController) {
        this.owner = inActionController;
    }

    public void actionPerformed(final ActionEvent inE) {
        this.owner.execute();
    }
}
