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

	/** The operating system the program runs on. */
	static String getPlatform() {
		return System.getProperty("os.name") + " " + System.getProperty("os.version");
	}

	private static boolean advancedMode;

	/** Whether the result views show their extended forms. */
	static boolean isAdvancedMode() {
		return advancedMode;
	}

	static void setAdvancedMode(boolean advanced) {
		advancedMode = advanced;
	}
}
