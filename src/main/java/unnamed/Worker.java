package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The refresh button of the status window: draws and counts again once the click is handled. */
class Worker implements ActionListener {

	private final StatusFrame target;

	Worker(StatusFrame target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	static StatusFrame getTarget(Worker w) {
		return w.target;
	}
}
