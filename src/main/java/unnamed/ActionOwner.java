package unnamed;

/** A window that a {@link DeferredCloseListener} closes once the events before it are handled. */
interface ActionOwner {
	void dispose();
}
