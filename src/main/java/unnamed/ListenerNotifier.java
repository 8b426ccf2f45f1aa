/*
 * Calls update on every MatchUtil of the view reached through the owner's MainWindow4. Nothing
 * happens when the view's count is zero, and with StringDecoder.flowFlag true only the first one
 * is updated.
 */
package unnamed;

class ListenerNotifier
    implements Runnable
{

    ListenerNotifier(DeferredUpdateListener parent)
    {
        owner = parent;
    }

    public void run()
    {
        boolean flag = StringDecoder.flowFlag;
        if(MainWindow4.resolve(DeferredUpdateListener.getOwner(owner)).getView().getCount() == 0)
            return;
        MatchUtil matches[] = (MainWindow4.resolve(DeferredUpdateListener.getOwner(owner)).getView().getMatchUtils());
        for(int i = 0; i < matches.length; i++)
        {
            matches[i].update();
            if(flag)
                break;
        }

    }

    private final DeferredUpdateListener owner;
}
