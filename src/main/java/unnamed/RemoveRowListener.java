/*
 * Deletes the query editor's selected row, then, only afterwards so it sees the remaining rows,
 * rechecks whether it can execute.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveRowListener implements ActionListener {

	private final QueryEditorPanel owner;

	RemoveRowListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.deleteSelectedRow();
		owner.updateExecuteState();
	}
}
