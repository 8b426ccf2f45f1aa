package unnamed;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/** The main window's menu bar with its project menu: the tree actions. */
class Controller2 extends MainWindow4 {

	Controller2(AppModel model) {
		super(model);
		JMenu project = new JMenu("Project");
		item(project, "New or open project...", e -> openProject(), false);
		item(project, "Add tournament", new AddNodeAction(this), true);
		item(project, "Duplicate project", e -> duplicateProject(), true);
		item(project, "Activate", new SelectionListener(this), true);
		item(project, "Edit formats and import...", new OpenNodeListener(this, Controller2.class.getResource("/icons/editor.png")), true);
		item(project, "Schedule...", e -> openSchedule(), true);
		item(project, "Reload all", new RefreshTreeListener2(this), false);
		item(project, "Quit", e -> model.quit(), false);
		getMenuBar().add(project, 0);
	}

	/** Opens the schedule of the selected tournament. */
	void openSchedule() {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) getModel(this).getTree().getLastSelectedPathComponent();
		if (node != null && node.getUserObject() instanceof Tournament)
			ScheduleView.open((Tournament) node.getUserObject(), getModel(this));
	}

	/** Copies the selected project, with its tournaments, into a new folder. */
	void duplicateProject() {
		AppModel model = getModel(this);
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getTree().getLastSelectedPathComponent();
		if (node == null)
			return;
		SwingUtilities.invokeLater(new TreeInsertThread(model, model.getData(node)));
	}
}
