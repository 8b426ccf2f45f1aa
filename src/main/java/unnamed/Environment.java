package unnamed;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/** The main window as its tabs and listeners see it. */
abstract class Environment extends JFrame {

	private final JTabbedPane tabs = new JTabbedPane();

	private final PlanStore store = new PlanStore();

	Environment() {
		tabs.addChangeListener(new TabIndexListener(this));
	}

	static JTabbedPane tabs(Environment e) {
		return e.tabs;
	}

	static void selectTab(Environment e, int index) {
		e.showTab(index);
	}

	/** The schedule the window shows. */
	static PlanStore getStore(Environment e) {
		return e.store;
	}

	/** Whether a dialog of the window can be shown now: the window is on screen. */
	boolean canShowDialog() {
		return isShowing();
	}

	/** Brings the content of the tab just selected up to date. */
	abstract void showTab(int index);

	/** Shows the current data again. */
	abstract void refresh();

	/** Makes the selected tree node the current one. */
	abstract void activate();

	/** Asks for a project folder, new or existing, and opens it. */
	abstract void runAction();

	/** Saves the projects and closes the program. */
	abstract void handleAction();

	/** Copies the selected project, with its tournaments, into a new folder. */
	abstract void runTask();

	/** Whether a match counts in the standings: both its teams are teams of its tournament, not byes or places still open. */
	static boolean accepts(Match m) {
		Tournament t = m.getTournament();
		return t.getTeam(m.getFirstTeam().getName()) != null && t.getTeam(m.getSecondTeam().getName()) != null;
	}

	private static boolean advancedMode;

	/** Whether the result views show their extended forms. */
	static boolean isAdvancedMode() {
		return advancedMode;
	}

	static void setAdvancedMode(boolean advanced) {
		advancedMode = advanced;
	}

	/** Whether the settings are switched on; the program's preferences keep the switch. */
	static boolean isReady() {
		return AppContext.getInstance().isReady();
	}

	private static boolean locked;

	/** Whether links and highlights ignore the mouse and keys. */
	static boolean isLocked() {
		return locked;
	}

	/** The operating system the program runs on. */
	static String getPlatform() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}
}
