package unnamed;

/** Shows the keys of the data tab's chosen table again. */
class InvokeTask implements Runnable {

	private final InvokeAction action;

	InvokeTask(InvokeAction action) {
		this.action = action;
	}

	public void run() {
		InvokeAction.getOwner(action).reset();
	}
}
