package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** A button's listener of the teams window: runs its job once the event is done. */
class HostWindow implements ActionListener {

	private final ActionController owner;

	HostWindow(ActionController owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new ShowDialogTask(this));
	}

	static ActionController getController(HostWindow l) {
		return l.owner;
	}
}
