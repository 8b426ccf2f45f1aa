/*
 * Handles a click by taking the tournament chosen in the main window and warning if there is none.
 * It reuses the tournament's registered ProjectView, or creates one for the project's folder and
 * registers it. It then queues OpenWindowTask on the event thread.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Opens the team information of the tournament selected in a main window, over the tournament's view. */
class WindowHost implements ActionListener {

	private final AppModel model;
	private ProjectView view;

	WindowHost(AppModel model) {
		this.model = model;
	}

	public void actionPerformed(ActionEvent e) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null) {
			JOptionPane.showMessageDialog(model, "No tournament");
			return;
		}
		view = ViewRegistry.lookup(t);
		if (view == null) {
			view = model.getWindowUtil().createView(t, new File(TournamentChooser.projectOf(model).getPath()));
			ViewRegistry.register(view);
		}
		// The view is stored in the field before the task is queued, since getView reads it from
		// there.
		SwingUtilities.invokeLater(new OpenWindowTask(this));
	}

	static ProjectView getView(WindowHost host) {
		return host.view;
	}
}
