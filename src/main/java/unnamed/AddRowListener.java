/*
 * Button handler that adds a row to the panel's row model, then has the panel recheck whether
 * execution is allowed.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Maps one more result column. */
class AddRowListener implements ActionListener {

	private final QueryEditorPanel owner;

	AddRowListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		QueryEditorPanel.getRowModel(owner).addRow();
		owner.updateExecuteState();
	}
}
