package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The connection type changed: show the fields it needs. */
class TypeComboListener implements ActionListener {

	private final QueryEditorPanel owner;

	TypeComboListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.updateFormVisibility();
		owner.updateExecuteState();
	}
}
