package unnamed;

/** Goes to the next view of a schedule window. */
class ActionTask implements Runnable {

	private final DeferredActionListener owner;

	ActionTask(DeferredActionListener owner) {
		this.owner = owner;
	}

	public void run() {
		DeferredActionListener.getOwner(owner).nextItem();
	}
}
