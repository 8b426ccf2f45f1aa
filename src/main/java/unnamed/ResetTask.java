package unnamed;

/**
 * Resets the handler of the given controller.
 */
class ResetTask implements Runnable {

	private final Controller controller;

	ResetTask(Controller controller) {
		this.controller = controller;
	}

	public void run() {
		Controller.getHandler(controller).reset();
	}
}
