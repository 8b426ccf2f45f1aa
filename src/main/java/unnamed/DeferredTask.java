package unnamed;

/** Closes a window after the events queued before it: the teams window, or the match tables of the main window's menu. */
class DeferredTask implements Runnable {

	private final ActionOwner owner;

	private final MainWindow4 menu;

	DeferredTask(DeferredCloseListener listener) {
		owner = DeferredCloseListener.getOwner(listener);
		menu = null;
	}

	DeferredTask(DeferredSelectionListener listener) {
		owner = null;
		menu = DeferredSelectionListener.getOwner(listener);
	}

	public void run() {
		if (owner != null)
			owner.dispose();
		else if (MainWindow4.resolve(menu) != null)
			MainWindow4.resolve(menu).dispose();
	}
}
