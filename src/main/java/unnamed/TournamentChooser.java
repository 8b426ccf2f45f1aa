package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/** Chooses the tournament to work on among those of the current project. */
class TournamentChooser {

	private final AppModel model;
	private final JFrame window = new JFrame("Choose tournament");
	private final JList list = new JList();

	TournamentChooser(AppModel model) {
		this.model = model;
		NodeData project = projectOf(model);
		Vector names = new Vector();
		for (int i = 0; project != null && i < project.getTournaments().size(); i++)
			names.addElement(project.getTournaments().elementAt(i).getName());
		list.setListData(names);
		Tournament t = selected(model);
		if (t != null)
			list.setSelectedValue(t.getName(), true);
		JButton select = new JButton("Select");
		select.addActionListener(new ListSelectionHandler(this));
		JButton close = new JButton("Close");
		close.addActionListener(new DeferredDisposeListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(select);
		buttons.add(close);
		window.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		window.getContentPane().add(buttons, BorderLayout.SOUTH);
		window.pack();
		WindowUtil.center(window);
	}

	/** Opens the chooser for a main window's project. */
	static void open(AppModel model) {
		getWindow(new TournamentChooser(model)).setVisible(true);
	}

	static JFrame getWindow(TournamentChooser f) {
		return f.window;
	}

	static JList getList(TournamentChooser f) {
		return f.list;
	}

	/** Selects the chosen tournament in the main window's tree. */
	void onSelected() {
		Tournament t = named(projectOf(model), AppContext.getInstance().getSelection());
		if (t == null)
			return;
		DefaultMutableTreeNode node = AppModel.findNode(t);
		for (int i = 0; node != null && i < node.getChildCount(); i++) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode) node.getChildAt(i);
			if (child.getUserObject() == t)
				model.getTree().setSelectionPath(new TreePath(child.getPath()));
		}
	}

	/** Lets go of the chosen tournament. */
	void release() {
		list.clearSelection();
		AppContext.getInstance().select(null);
	}

	/** The project of the node selected in the tree, else the current project; null if none. */
	static NodeData projectOf(AppModel model) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getTree().getLastSelectedPathComponent();
		if (node != null && node.getUserObject() != null && AppModel.parentOf(node) != null)
			return model.getData(node);
		return model.getCurrent();
	}

	/**
	 * The tournament the windows show: the one selected in the tree, else the one of the project
	 * chosen by name, else the project's first; null without a project or tournaments.
	 */
	static Tournament selected(AppModel model) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getTree().getLastSelectedPathComponent();
		if (node != null && node.getUserObject() instanceof Tournament)
			return (Tournament) node.getUserObject();
		NodeData project = projectOf(model);
		if (project == null)
			return null;
		Tournament t = named(project, AppContext.getInstance().getSelection());
		if (t != null || project.getTournaments().isEmpty())
			return t;
		return project.getTournaments().elementAt(0);
	}

	/** The tournament of a project with a name; null if none. */
	static Tournament named(NodeData project, String name) {
		for (int i = 0; project != null && i < project.getTournaments().size(); i++)
			if (project.getTournaments().elementAt(i).getName().equals(name))
				return project.getTournaments().elementAt(i);
		return null;
	}
}
