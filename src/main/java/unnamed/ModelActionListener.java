/*
 * Forwards each action event to the model's handleAction and ignores the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelActionListener implements ActionListener {

	private final Environment model;

	ModelActionListener(Environment m) {
		this.model = m;
	}

	public void actionPerformed(ActionEvent e) {
		this.model.handleAction();
	}

}
