package unnamed;

class DisposeWindowTask implements Runnable {

	private final DeferredActionListener2 owner;

	DisposeWindowTask(DeferredActionListener2 owner) {
		this.owner = owner;
	}

	public void run() {
		// release the owner
		DeferredActionListener2.getOwner(
				this.owner).release();
		AppController.reinitialize();
		// close window
		Frame2.getWindow(
				DeferredActionListener2
						.getOwner(this.owner)).dispose();
	}

}
