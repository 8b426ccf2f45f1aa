/*
 * Shows one tournament as stacked labels, name, file path, team count and court count, over a
 * refresh button. The constructor registers the view with its model, so the model's refresh calls
 * update, which rereads the tournament and rewrites every label.
 */
package unnamed;

import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** Shows one tournament of a project: its name, file, teams and courts. */
class ProjectView extends JPanel {

	private final ProjectModel model;
	private final JLabel name = new JLabel();
	private final JLabel file = new JLabel();
	private final JLabel teams = new JLabel();
	private final JLabel courts = new JLabel();

	ProjectView(ProjectModel model) {
		// Zero rows and one column: each added part gets its own row.
		super(new GridLayout(0, 1));
		this.model = model;
		model.setView(this);
		add(name);
		add(file);
		add(teams);
		add(courts);
		ActionDelegate refresh = new ActionDelegate(this);
		refresh.putValue(Action.NAME, "Refresh");
		refresh.putValue(Action.SHORT_DESCRIPTION, "Refresh");
		add(new ActionButton(refresh));
		// Fills the labels at once instead of waiting for the first refresh.
		update();
	}

	static ProjectModel modelOf(ProjectView p) {
		return p.model;
	}

	ProjectModel getModel() {
		return model;
	}

	/** The window the view is shown in, or else the main window. */
	Window getWindow() {
		Window w = SwingUtilities.getWindowAncestor(this);
		return w != null ? w : model.getModel();
	}

	void update() {
		Tournament t = model.getTournament();
		name.setText(t.getName());
		file.setText(WindowUtil.fileOf(t, model.getFolder()).getPath());
		teams.setText("Teams: " + t.getTeams().length);
		courts.setText("Courts: " + t.getCourts().length);
	}
}
