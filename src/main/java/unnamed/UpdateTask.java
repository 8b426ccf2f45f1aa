/*
 * Asks the view of the ControlPanel found through its PanelHolder to refresh when the task runs.
 */
package unnamed;

class UpdateTask implements Runnable {

    private final PanelHolder owner;

    UpdateTask(PanelHolder owner) {
        this.owner = owner;
    }

    public void run() {
        ControlPanel.viewOf(PanelHolder.targetOf(owner)).refreshView();
    }
}
