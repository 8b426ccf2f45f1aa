package unnamed;

/** A window whose Refresh button shows its data again. */
interface CommandTarget {

	void refresh();
}
