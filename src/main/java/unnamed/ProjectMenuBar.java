/*
 * Builds the main window's Project menu, wiring each item to its listener or to a lambda that
 * opens a window for the model, and puts it first on the menu bar. Only the new or open, reload
 * all and quit items pass false as item's last argument; every other item passes true.
 */
package unnamed;

import javax.swing.JMenu;

/** The main window's menu bar with its project menu: the tree actions. */
class ProjectMenuBar extends MainWindow4 {

	ProjectMenuBar(AppModel model) {
		super(model);
		JMenu project = new JMenu("Project");
		item(project, "New or open project...", new ForwardActionListener(model), false);
		item(project, "Add tournament", new AddNodeAction(this), true);
		item(project, "Duplicate project", new TaskRunListener(model), true);
		item(project, "Activate", new SelectionListener(this), true);
		item(project, "Details...", new ShowSelectedNodeAction(this), true);
		item(project, "Choose tournament...", e -> TournamentChooser.open(model), true);
		// Matches and format editing both pass the same editor icon resource to their listeners.
		item(project, "Matches...", new OpenWindowListener(this, ProjectMenuBar.class.getResource("/icons/editor.png")), true);
		item(project, "Tournament settings...", e -> EditorPanel.open(model), true);
		item(project, "Status...", e -> StatusFrame.open(model), true);
		item(project, "Results list...", e -> ListHolder.open(model), true);
		item(project, "Team info...", new WindowHost(model), true);
		item(project, "Edit formats and import...", new OpenNodeListener(this, ProjectMenuBar.class.getResource("/icons/editor.png")), true);
		item(project, "Schedule...", e -> openSchedule(), true);
		item(project, "Results...", new OpenDialogAction(this), true);
		item(project, "Teams...", e -> new ActionController(model).setVisible(true), true);
		item(project, "Add players...", e -> Owner.openPlayers(model), true);
		item(project, "Reload all", new ReloadAllListener(this), false);
		item(project, "Quit", new ModelActionListener(model), false);
		// Index 0 places the project menu ahead of any menu already on the bar.
		getMenuBar().add(project, 0);
	}

	/** Opens the schedule of the selected tournament. */
	void openSchedule() {
		Tournament tournament = selectedTournament();
		// With no tournament selected, choosing Schedule does nothing.
		if (tournament != null)
			ScheduleView.open(tournament, getModel(this));
	}
}
