package unnamed;

/** Gives the focus to the input field of a window that has just opened. */
class UiTask2 implements Runnable {

	private final WindowOpenListener listener;

	UiTask2(WindowOpenListener listener) {
		this.listener = listener;
	}

	public void run() {
		WindowOpenListener.getOwner(listener).getInputField().requestFocusInWindow();
	}
}
