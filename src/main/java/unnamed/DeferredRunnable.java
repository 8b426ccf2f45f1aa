package unnamed;

/** Runs the import of a schedule import panel after the click that asked for it. */
class DeferredRunnable implements Runnable {

	private final DeferredActionListener4 owner;

	DeferredRunnable(DeferredActionListener4 owner) {
		this.owner = owner;
	}

	public void run() {
		DeferredActionListener4.getPanel(owner).handleAction();
	}
}
