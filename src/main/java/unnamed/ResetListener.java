/*
 * On each action event, makes the query editor restore its original panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetListener implements ActionListener {

	private final QueryEditorPanel owner;

	ResetListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.restoreOriginalPanel();
	}
}
