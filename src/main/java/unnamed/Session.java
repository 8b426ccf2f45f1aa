package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** A button's listener of the teams window: runs its job once the event is done. */
class Session implements ActionListener {

	private final ActionController owner;

	Session(ActionController owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new MainWindowLauncher(this));
	}

	static ActionController getOwner(Session l) {
		return l.owner;
	}
}
