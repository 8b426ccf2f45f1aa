package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListChangeListener implements ListDataListener {
    private final FileListPanel owner;

    ListChangeListener(FileListPanel filelistpanel)
    {
        owner = filelistpanel;
    }

    public void contentsChanged(ListDataEvent listdataevent)
    {
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }

    public void intervalAdded(ListDataEvent listdataevent)
    {
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }

    public void intervalRemoved(ListDataEvent listdataevent)
    {
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }
}
