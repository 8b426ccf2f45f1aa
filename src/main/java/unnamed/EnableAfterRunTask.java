/*
 * Refreshes the view held by the owner's controls and then enables their button, looking both up
 * again on each run.
 */
package unnamed;

class EnableAfterRunTask implements Runnable{
    private final Owner owner;
	public void run() {
		Controls.viewOf(Owner.controlsOf(owner)).refresh();
		Controls.buttonOf(Owner.controlsOf(owner)).setEnabled(true);
	}
	EnableAfterRunTask(Owner owner){
		this.owner = owner;
	}
}
