package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The results window's copy button: checks on the event thread that rows are selected, then copies them. */
class ResultHolder implements ActionListener {

	private final ResultDialog dialog;

	ResultHolder(ResultDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new SelectionCheckTask(this));
	}

	static ResultDialog dialogOf(ResultHolder h) {
		return h.dialog;
	}
}
