package unnamed;

import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.help.CSH;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/** The menu bar of the main window, with the listeners of its items. */
class MainWindow4 {

	private final AppModel model;
	private final JMenuBar menuBar = new JMenuBar();
	private final Vector nodeActions = new Vector();
	private MatchWindow matchWindow;

	MainWindow4(AppModel model) {
		this.model = model;
		JMenu view = new JMenu("View");
		item(view, "Refresh", new RefreshAction(this), false);
		item(view, "Refresh tree", new RefreshTreeListener(this), false);
		item(view, "Reset data", new ResetActionListener2(this), false);
		item(view, "Save all", e -> model.saveAll(), false);
		item(view, "Generate schedule", new ExecuteListener(this), true);
		item(view, "Result views...", new ResultDialogOpenListener(this), false);
		item(view, "Match tables...", e -> openMatchTables(), true);
		item(view, "Matches...", new IconFrameOpener(this, MainWindow4.class.getResource("/icons/editor.png")), false);
		item(view, "Tournaments window", e -> new TournamentsWindow(model), false);
		item(view, "Team details...", new TeamDetailsListener(model), true);
		item(view, "Schedule pages...", e -> BrowserView.open(model), true);
		item(view, "Scheduled tournaments...", e -> new TableView(model).setVisible(true), false);
		item(view, "Print preview...", e -> { BrowserView b = BrowserView.open(model); if (b != null) b.preview(); }, true);
		menuBar.add(view);
		JMenu tools = new JMenu("Tools");
		item(tools, "Translations...", e -> new TranslationEditor(Locale.getDefault(), Locale.getAvailableLocales()).setVisible(true), false);
		item(tools, "Import file...", e -> openInFrame("Import file", new FileImportController(null, model).getComponent()), false);
		item(tools, "Import from database...", e -> openInFrame("Import from database", new QueryEditorPanel(null, model).getMainComponent()), false);
		item(tools, "Settings...", new OptionDialogOpenListener(this), true);
		item(tools, "Tournament setup...", e -> Controller.open(model), true);
		item(tools, "Start hours by weekday...", e -> { if (TournamentChooser.selected(model) != null) javax.swing.SwingUtilities.invokeLater(new FrameLauncher(model)); }, true);
		item(tools, "Default start time...", new OpenWindowAction(this), false);
		item(tools, "Item list...", e -> ItemListPanel.open(model), false);
		item(tools, "Import schedule...", e -> openInFrame("Import schedule", new ScheduleImportPanel(model)), false);
		menuBar.add(tools);
		JMenu help = new JMenu("Help");
		item(help, "Help", new CSH.DisplayHelpFromSource(WindowUtil.helpBroker), false);
		item(help, "Enter number...", e -> Browser.open(model), false);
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

	/** Shows an importer's panel in a window of its own. */
	void openInFrame(String title, JComponent panel) {
		JFrame frame = new JFrame(title);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(panel);
		frame.pack();
		WindowUtil.show(frame);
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

	/** The open match tables window; one at a time. */
	static MatchWindow resolve(MainWindow4 mw) {
		return mw.matchWindow;
	}

	/** Opens the match tables of the selected tournament, closing those open before. */
	void openMatchTables() {
		Tournament t = selectedTournament();
		if (t == null)
			return;
		if (matchWindow != null)
			matchWindow.dispose();
		matchWindow = new MatchWindow(this, t);
		WindowUtil.center(matchWindow);
		matchWindow.setVisible(true);
	}

	/** Generates the selected tournament's schedule, then shows it. */
	static ScheduleRunner runner(MainWindow4 mw) {
		return new ScheduleRunner(mw::selectedTournament, t -> ScheduleView.open(t, mw.model));
	}

	/** The tournament the windows show (TournamentChooser.selected), or null. */
	Tournament selectedTournament() {
		return TournamentChooser.selected(model);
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
