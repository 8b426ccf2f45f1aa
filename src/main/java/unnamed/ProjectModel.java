package unnamed;

import java.io.File;

/** A tournament saved in a project folder, as its view shows it. */
class ProjectModel implements WindowHolder {

	private final WindowUtil manager;
	private final Tournament tournament;
	private final File folder;
	private ProjectView view;

	ProjectModel(WindowUtil manager, Tournament tournament, File folder) {
		this.manager = manager;
		this.tournament = tournament;
		this.folder = folder;
	}

	/** The view manager that keeps this tournament. */
	public WindowUtil getWindow() {
		return manager;
	}

	/** The main window whose view manager keeps this tournament. */
	AppModel getModel() {
		return manager.getModel();
	}

	Tournament getTournament() {
		return tournament;
	}

	File getFolder() {
		return folder;
	}

	/** The teams of the tournament. */
	Object[] getItems() {
		return tournament.getTeams();
	}

	void setView(ProjectView view) {
		this.view = view;
	}

	/** Shows the tournament again in its view. */
	void refresh() {
		if (view != null)
			view.update();
	}
}
