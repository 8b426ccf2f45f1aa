package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The kind of record changed: offer its tags in the mapping table. */
class SourceComboListener implements ActionListener {

	private final QueryEditorPanel owner;

	SourceComboListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.updateColumnEditors();
	}
}
