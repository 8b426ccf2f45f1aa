/*
 * Advances the browser's counter by one unless that would pass its maximum, then pushes the new
 * count to the browser and its text field.
 */
package unnamed;

class CounterUpdater implements Runnable {
    private final CounterPanel owner;

    CounterUpdater(CounterPanel counterPanel)
    {
        owner = counterPanel;
    }

    public void run()
    {
        // Example: with count 5 and maximum 5, 6 > 5, so nothing changes.
        if(Browser.getCount(CounterPanel.getBrowser(owner)) + 1 > Browser.getMaximum(CounterPanel.getBrowser(owner)))
            return;
        Browser.increment(CounterPanel.getBrowser(owner));
        CounterPanel.getBrowser(owner).update(Browser.getCount(CounterPanel.getBrowser(owner)));
        Browser.getCountField(CounterPanel.getBrowser(owner)).setText("" + Browser.getCount(CounterPanel.getBrowser(owner)));
    }
}
