/*
 * On each action, queues a DisposeWindowTask built from this listener to run later on the event
 * thread; getOwner gives the chooser to code holding the listener.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredDisposeListener implements ActionListener {

    private final TournamentChooser owner;

    DeferredDisposeListener(TournamentChooser owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.invokeLater(new DisposeWindowTask(this));
    }

    static TournamentChooser getOwner(DeferredDisposeListener listener) {
        return listener.owner;
    }
}
