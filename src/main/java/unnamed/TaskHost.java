package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** The refresh button of the project details: shows them again once the click is handled. */
class TaskHost implements ActionListener {

	private final NodeDetailsWindow target;

	TaskHost(NodeDetailsWindow target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new TaskRunner(this));
	}

	static NodeDetailsWindow getTarget(TaskHost host) {
		return host.target;
	}
}
