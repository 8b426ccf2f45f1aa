/*
 * Releases the listener's owner, resets the AppController, and then disposes the chooser window,
 * in that order.
 */
package unnamed;

class DisposeWindowTask implements Runnable {

	private final DeferredDisposeListener owner;

	DisposeWindowTask(DeferredDisposeListener owner) {
		this.owner = owner;
	}

	public void run() {
		// release the owner
		DeferredDisposeListener.getOwner(
				this.owner).release();
		// Runs after release and before the window is disposed.
		AppController.reinitialize();
		// close window
		TournamentChooser.getWindow(
				DeferredDisposeListener
						.getOwner(this.owner)).dispose();
	}

}
