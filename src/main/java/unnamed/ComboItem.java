package unnamed;

/**
 * A combo box item shown by its caption. Items with equal captions stay apart, so that each
 * can be chosen: the box selects an item equal to the chosen one, the first of equals.
 */
class ComboItem {

	private final String caption;

	ComboItem(String caption) {
		this.caption = caption;
	}

	public String toString() {
		return caption;
	}
}
