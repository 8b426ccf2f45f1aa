/*
 * A task that, when run, asks the refresh panel's delegate to refresh itself.
 */
package unnamed;

class DelegatingRunnable implements Runnable {
    private final RefreshPanel owner;

    DelegatingRunnable(RefreshPanel refreshPanel)
    {
        owner = refreshPanel;
    }

    public void run()
    {
        RefreshPanel.getDelegate(owner).refresh();
    }
}
