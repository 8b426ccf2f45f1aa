package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** An action listener that closes the dialog */
class CloseDialogAction implements ActionListener {

	private final ActionHandler dialog;

	CloseDialogAction(ActionHandler dialog) {
		this.dialog = dialog;
	}

	/** The action handler */
	public void actionPerformed(ActionEvent e) {
		// remove and destroy the dialog box
		ActionHandler.getDialog(this.dialog).dispose();
	}

}
