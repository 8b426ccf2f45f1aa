package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The listener that opens the team details of a window's selection once the event is done. */
class TeamDetailsListener implements ActionListener {

	private final Component frame;

	TeamDetailsListener(Component frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new WindowLauncher(this));
	}

	static Component getFrame(TeamDetailsListener l) {
		return l.frame;
	}
}
