/*
 * Runs a task on the Swing event thread after a delay, then refreshes the owning view's table. It
 * is meant to run on a background thread. A failure at any step, including an interrupted sleep,
 * is logged with its exception rather than thrown.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import javax.swing.SwingUtilities;

class DelayedInvoker
    implements Runnable
{

    DelayedInvoker(TableView tableView, int delay, Runnable runnable)
    {
        owner = tableView;
        delayMillis = delay;
        task = runnable;
    }

    public void run()
    {
        try
        {
            Thread.sleep(delayMillis);
            // invokeAndWait blocks until the task has run, so the table update on the next line
            // always follows it.
            SwingUtilities.invokeAndWait(task);
            TableView.accessTable(owner).update();
        }
        catch(Exception exception)
        {
            // When the sleep or the task fails, the table update is skipped.
            MessageLogger.getInstance().writeError(null, StringDecoder.decode(lookupText), false, exception);
        }
    }

    private final int delayMillis;
    private final Runnable task;
    private final TableView owner;
    private static final String lookupText;
    static 
    {
        char chars[] = "".toCharArray();
        int length = chars.length;
        for(int i = 0; length > i; i++)
        {
            char c = chars[i];
            int key;
            switch(i % 5)
            {
            default:
                key = 37;
                break;

            case 1:
                key = 120;
                break;

            case 2:
                key = 2;
                break;

            case 3:
                key = 68;
                break;

            case 0:
                key = 103;
                break;
            }
            chars[i] = (char)(c ^ key);
        }

        lookupText = (new String(chars)).intern();
    }
}
