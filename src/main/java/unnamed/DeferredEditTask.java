package unnamed;

/** Reloads a table view's rows off the event thread, a moment after the click. */
class DeferredEditTask implements Runnable {

	private final DeferredCommandListener listener;

	DeferredEditTask(DeferredCommandListener listener) {
		this.listener = listener;
	}

	public void run() {
		TableView view = DeferredCommandListener.getOwner(listener);
		new Thread(new DelayedInvoker(view, 100, view::reload)).start();
	}
}
