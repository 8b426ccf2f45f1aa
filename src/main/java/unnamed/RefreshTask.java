/*
 * Runnable that, when run, calls refresh on the object Worker.getTarget returns for the held
 * worker.
 */
package unnamed;

class RefreshTask
    implements Runnable
{

    RefreshTask(Worker worker)
    {
        task = worker;
    }

    public void run()
    {
        Worker.getTarget(task).refresh();
    }

    private final Worker task;
}
