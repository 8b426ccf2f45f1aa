/*
 * Passes any action event from the component it is registered on to the owning query editor
 * panel's runQuery, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExecuteQueryListener implements ActionListener {

	private final QueryEditorPanel owner;

	ExecuteQueryListener(QueryEditorPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.runQuery();
	}
}
