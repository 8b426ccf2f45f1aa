package unnamed;

class ListenerNotifier
    implements Runnable
{

    ListenerNotifier(Owner parent)
    {
        owner = parent;
    }

    public void run()
    {
        boolean flag = StringDecoder.flowFlag;
        if(MainWindow4.accessController(Owner.accessWindow(owner)).getMatchList().size() == 0)
            return;
        MatchUtil matches[] = (MainWindow4.accessController(Owner.accessWindow(owner)).getMatchList().toArray());
        for(int i = 0; i < matches.length; i++)
        {
            matches[i].update();
            if(flag)
                break;
        }

    }

    private final Owner owner;
}
