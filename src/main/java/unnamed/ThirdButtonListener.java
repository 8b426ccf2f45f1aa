package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Shows the current formats in the rows. */
class ThirdButtonListener implements ActionListener {
	private final ImportPanel owner;

	ThirdButtonListener(ImportPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshRows();
	}
}
