package unnamed;

class DelegatingRunnable implements Runnable {
    private final RefreshPanel owner;

    DelegatingRunnable(RefreshPanel refreshpanel)
    {
        owner = refreshpanel;
    }

    public void run()
    {
        RefreshPanel.getDelegate(owner).refresh();
    }
}
