package unnamed;

/** Gives the focus to the input field of a window that has just opened. */
class FocusInputTask implements Runnable {

	private final WindowOpenListener listener;

	FocusInputTask(WindowOpenListener listener) {
		this.listener = listener;
	}

	public void run() {
		WindowOpenListener.getOwner(listener).getInputField().requestFocusInWindow();
	}
}
