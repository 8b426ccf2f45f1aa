package unnamed;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingWorker;

/** The menu bar of the main window, with the listeners of its items. */
class MainWindow4 {

	private final AppModel model;
	private final JMenuBar menuBar = new JMenuBar();
	private final Vector nodeActions = new Vector();

	MainWindow4(AppModel model) {
		this.model = model;
		JMenu view = new JMenu("View");
		item(view, "Refresh", new RefreshAction(this), false);
		item(view, "Refresh tree", new RefreshTreeListener(this), false);
		item(view, "Reset data", new ResetActionListener2(this), false);
		item(view, "Save all", new ExecuteListener(this), false);
		menuBar.add(view);
		JMenu tools = new JMenu("Tools");
		item(tools, "Translations...", e -> new TranslationEditor(Locale.getDefault(), Locale.getAvailableLocales()).setVisible(true), false);
		item(tools, "Tournament settings...", e -> Controller.open(model), true);
		item(tools, "Start hours by weekday...", e -> { if (Controller.tournamentOf(model) != null) javax.swing.SwingUtilities.invokeLater(new FrameLauncher(model)); }, true);
		item(tools, "Default start time...", new OpenWindowAction(this), false);
		menuBar.add(tools);
		JMenu help = new JMenu("Help");
		item(help, "Help", new CSH.DisplayHelpFromSource(WindowUtil.helpBroker), false);
		menuBar.add(help);
	}

	/** Adds an item to a menu; a node action is enabled only while a tree node is selected. */
	JMenuItem item(JMenu menu, String caption, ActionListener listener, boolean nodeAction) {
		JMenuItem item = new JMenuItem(caption);
		item.addActionListener(listener);
		menu.add(item);
		if (nodeAction)
			nodeActions.addElement(item);
		return item;
	}

	JMenuBar getMenuBar() {
		return menuBar;
	}

	void setNodeActionsEnabled(boolean enabled) {
		for (int i = 0; i < nodeActions.size(); i++)
			((JMenuItem) nodeActions.elementAt(i)).setEnabled(enabled);
	}

	static AppModel getModel(MainWindow4 mw) {
		return mw.model;
	}

	/** A worker that saves every project in the background, then shows the data again. */
	static SwingWorker runner(MainWindow4 mw) {
		return new SwingWorker() {
			protected Object doInBackground() {
				mw.model.saveAll();
				return null;
			}

			protected void done() {
				mw.model.refresh();
			}
		};
	}

	/** Asks for a project folder, new or existing, and opens it. */
	void openProject() {
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		if (chooser.showDialog(model, "Open") == JFileChooser.APPROVE_OPTION)
			model.open(chooser.getSelectedFile());
	}

	/** The first name of label and a number that no tournament of the project has. */
	String nameFor(String label, NodeData nd) {
		Vector tournaments = nd.getTournaments();
		for (int n = 1;; n++) {
			String name = label + n;
			boolean used = false;
			for (int i = 0; i < tournaments.size(); i++)
				used |= name.equals(((Tournament) tournaments.elementAt(i)).getName());
			if (!used)
				return name;
		}
	}
}
