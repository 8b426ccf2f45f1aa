/*
 * Calls insertRow with the last row's index (the size minus one), then clears the panel, rebuilds
 * and lays out its rows, and repaints it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Adds a line type after the last row. */
class FirstButtonListener implements ActionListener {
	private final ImportPanel owner;

	FirstButtonListener(ImportPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.insertRow(owner.getRows().size() - 1);
		owner.clearPanel();
		owner.refreshRows();
		owner.layoutRows();
		owner.repaint();
	}
}
