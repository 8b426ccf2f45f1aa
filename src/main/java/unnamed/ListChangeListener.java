/*
 * Keeps a file list panel in step with its list model: any change, addition or removal of entries
 * makes the panel refresh with its own list and model.
 */
package unnamed;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ListChangeListener implements ListDataListener {
    private final FileListPanel owner;

    ListChangeListener(FileListPanel panel)
    {
        owner = panel;
    }

    public void contentsChanged(ListDataEvent e)
    {
        // The event's interval is ignored; every kind of notification makes the same full refresh
        // call.
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }

    public void intervalAdded(ListDataEvent e)
    {
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }

    public void intervalRemoved(ListDataEvent e)
    {
        owner.refresh(FileListPanel.getList(owner), FileListPanel.getModel(owner));
    }
}
