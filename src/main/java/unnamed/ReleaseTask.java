package unnamed;

/** Counts a status window's matches again after a key was released in its team field. */
class ReleaseTask implements Runnable {

	private final KeyReleaseHandler owner;

	ReleaseTask(KeyReleaseHandler owner) {
		this.owner = owner;
	}

	public void run() {
		KeyReleaseHandler.getOwner(owner).updateLayout();
	}
}
