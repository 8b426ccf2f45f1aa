package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Closes the window of Controller3's panel. */
class LoadButtonListener implements ActionListener {

    private final Controller3 owner;

    LoadButtonListener(Controller3 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SwingUtilities.windowForComponent(Controller3.getMainPanel(owner)).dispose();
    }
}
