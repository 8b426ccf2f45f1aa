package unnamed;

/** A window that a {@link DeferredActionListener3} closes once the events before it are handled. */
interface ActionOwner {
	void dispose();
}
