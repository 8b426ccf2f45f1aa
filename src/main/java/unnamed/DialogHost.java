package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The add button's listener of the settings table: adds a row once the event is done. */
class DialogHost implements ActionListener {

	private final DialogFrame frame;

	DialogHost(DialogFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new AddEntryTask(this));
	}

	static DialogFrame frameOf(DialogHost host) {
		return host.frame;
	}
}
