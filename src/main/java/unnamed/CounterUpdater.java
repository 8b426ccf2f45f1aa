package unnamed;

class CounterUpdater implements Runnable {
    private final CounterPanel owner;

    CounterUpdater(CounterPanel counterpanel)
    {
        owner = counterpanel;
    }

    public void run()
    {
        if(Browser.getCount(CounterPanel.getBrowser(owner)) + 1 > Browser.getLimit(CounterPanel.getBrowser(owner)))
            return;
        Browser.increment(CounterPanel.getBrowser(owner));
        CounterPanel.getBrowser(owner).setCount(Browser.getCount(CounterPanel.getBrowser(owner)));
        Browser.getCountLabel(CounterPanel.getBrowser(owner)).setText("" + Browser.getCount(CounterPanel.getBrowser(owner)));
    }
}
