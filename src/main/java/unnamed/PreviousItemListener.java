/*
 * Moves the browser view back one entry: unless it is at index 0, it sets the owner's index to
 * previousIndex(), shows the matching title in the label and displays the current item.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PreviousItemListener implements ActionListener {

    private final BrowserView owner;

    PreviousItemListener(BrowserView owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        int pos = BrowserView.getIndex(owner) - 1;
        // The guard tests index minus one, but the new index itself comes from previousIndex().
        if(pos < 0) return;
        BrowserView.setIndex(owner, owner.previousIndex());
        // The title is read after the index update, so it belongs to the new entry.
        BrowserView.getLabel(owner).setText(BrowserView.getTitles(owner)[BrowserView.getIndex(owner)]);
        this.owner.display(BrowserView.getCurrent(owner));
    }
}
