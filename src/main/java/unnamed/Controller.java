package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The settings window of a tournament: the chooser of the project's tournaments on top, its
 * counts and dates, its format and the program's options in tabs, and a tool bar to save and
 * close.
 */
class Controller implements ViewHolder {

	private final AppModel model;
	private Tournament tournament;
	private final JPanel content = new JPanel(new BorderLayout());
	private JFrame frame;
	private final Settings settings;
	private final ToolPanel toolPanel;
	private final OptionsPanel options;
	private final TournamentListPanel chooser;
	private final FileListPanel entries;
	private final Display display = new Display();

	/** The tool bars of the window and whether they are shown. */
	static class Display {
		private final JToolBar[] toolBars = { new JToolBar() };
		private boolean toolBarsVisible = true;

		JToolBar[] getToolBars() {
			return toolBars;
		}

		boolean isToolBarsVisible() {
			return toolBarsVisible;
		}

		void setToolBarsVisible(boolean visible) {
			toolBarsVisible = visible;
		}
	}

	Controller(AppModel model, Tournament tournament) {
		this.model = model;
		this.tournament = tournament;
		settings = new Settings(this);
		toolPanel = new ToolPanel(this);
		options = new OptionsPanel(model);
		chooser = new TournamentListPanel(this, AppModel.findNode(tournament));
		entries = new FileListPanel(this);
		JToolBar bar = display.getToolBars()[0];
		bar.setFloatable(false);
		JButton save = new JButton("Save");
		save.addActionListener(new ControllerCommandListener(this));
		bar.add(save);
		JButton close = new JButton("Close");
		close.addActionListener(new TargetCommandListener(this));
		bar.add(close);
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new TargetRefreshListener(this));
		bar.add(refresh);
		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("Counts and dates", settings);
		tabs.addTab("Format", toolPanel);
		tabs.addTab("Options", options);
		tabs.addTab("Teams and players", entries);
		content.add(bar, BorderLayout.NORTH);
		content.add(chooser.getPanel(), BorderLayout.WEST);
		content.add(tabs, BorderLayout.CENTER);
		refresh();
	}

	/** Opens the settings of the main window's tournament (TournamentChooser.selected), if it has one. */
	static Controller open(AppModel model) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null)
			return null;
		Controller c = new Controller(model, t);
		c.frame = new JFrame();
		c.frame.getContentPane().add(c.getComponent());
		c.update(t);
		c.frame.pack();
		c.frame.setLocationRelativeTo(model);
		c.frame.setVisible(true);
		return c;
	}

	Tournament current() {
		return tournament;
	}

	public Tournament getModel() {
		return tournament;
	}

	/** The window's panels. */
	public JComponent getComponent() {
		return content;
	}

	/** Shows another tournament in the window. */
	void show(Tournament t) {
		tournament = t;
		refresh();
	}

	/** Takes a changed tournament: the window and the main window show it again. */
	void update(Tournament t) {
		tournament = t;
		if (frame != null)
			frame.setTitle(t.getName() + (t.isDirty() ? " *" : ""));
		AppController.refresh();
	}

	/** Saves the tournament into its project's folder, then shows it again. */
	void handleCommand(String command) {
		model.save(tournament);
		SwingUtilities.invokeLater(new ResetTask(this));
	}

	/** Closes the window. */
	void runCommand(String command) {
		if (frame != null)
			frame.dispose();
	}

	/** Shows the tournament's values again in every panel. */
	void refresh() {
		settings.reset();
		toolPanel.reset();
		options.refresh();
		entries.reset();
		update(tournament);
	}

	/** Shows or hides the tool bars as the display says. */
	void apply(Display d) {
		for (int i = 0; i < d.getToolBars().length; i++)
			d.getToolBars()[i].setVisible(d.isToolBarsVisible());
		content.validate();
	}

	Display getSettings() {
		return display;
	}

	AppModel getMainWindow() {
		return model;
	}

	static Settings getHandler(Controller c) {
		return c.settings;
	}

	static TournamentListPanel getChooser(Controller c) {
		return c.chooser;
	}

	static ToolPanel getToolPanel(Controller c) {
		return c.toolPanel;
	}
}
