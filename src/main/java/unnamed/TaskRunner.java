/*
 * Runnable that asks TaskHost for the target of its stored host and refreshes that target each
 * time it runs.
 */
package unnamed;

class TaskRunner implements Runnable {

	private final TaskHost worker;

	TaskRunner(TaskHost worker) {
		this.worker = worker;
	}

	public void run() {
		TaskHost.getTarget(this.worker).refresh();
	}
}
