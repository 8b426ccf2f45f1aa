package unnamed;

/** Runs the import of a schedule import panel after the click that asked for it. */
class DeferredRunnable implements Runnable {

	private final DeferredImportListener owner;

	DeferredRunnable(DeferredImportListener owner) {
		this.owner = owner;
	}

	public void run() {
		DeferredImportListener.getPanel(owner).handleAction();
	}
}
