package unnamed;

/** The main frame: what its own listeners call. */
abstract class MainWindow extends Environment {

	/** Builds the menus and the tree again, after the settings changed. */
	abstract void rebuild();

	/** Enables the node actions when a node is selected. */
	abstract void checkInput();
}
