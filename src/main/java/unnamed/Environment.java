package unnamed;

import javax.swing.JFrame;
import javax.swing.JTabbedPane;

/** The main window as its tabs and listeners see it. */
abstract class Environment extends JFrame {

	private final JTabbedPane tabs = new JTabbedPane();

	Environment() {
		tabs.addChangeListener(new TabIndexListener(this));
	}

	static JTabbedPane tabs(Environment e) {
		return e.tabs;
	}

	static void selectTab(Environment e, int index) {
		e.showTab(index);
	}

	/** Brings the content of the tab just selected up to date. */
	abstract void showTab(int index);

	/** Shows the current data again. */
	abstract void refresh();

	/** Makes the selected tree node the current one. */
	abstract void activate();

	/** Whether the settings are switched on; the program's preferences keep the switch. */
	static boolean isReady() {
		return AppContext.getInstance().isReady();
	}

	/** The operating system the program runs on. */
	static String getPlatform() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}
}
