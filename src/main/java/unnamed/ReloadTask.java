/*
 * When run, stores the enabled flag in the application context, reloads the controller, then
 * rebuilds the first frame, which must be a MainWindow for the cast to succeed.
 */
package unnamed;

class ReloadTask implements Runnable {

    private final Owner owner;
    private final boolean enabled;

    ReloadTask(Owner owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    public void run() {
        AppContext.getInstance().setEnabled(enabled);
        AppController.reload();
        ((MainWindow) AppController.getInstance(true).getFrames().getFrame(0)).rebuild();
    }

}
