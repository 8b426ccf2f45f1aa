package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Imports a match file into a new tournament. */
class SecondButtonListener implements ActionListener {
	private final ImportPanel owner;

	SecondButtonListener(ImportPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.importFile();
	}
}
