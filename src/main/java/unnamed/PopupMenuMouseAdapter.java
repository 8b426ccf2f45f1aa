/*
 * Shows the owner's context menu on the component that popupInvoker returns, at the pointer's
 * position moved 10 pixels down. Both press and release are checked because platforms differ on
 * which of the two reports isPopupTrigger.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMenuMouseAdapter extends MouseAdapter {

    private final ScheduleImportPanel owner;

    PopupMenuMouseAdapter(final ScheduleImportPanel owner) {
        this.owner = owner;
    }

    public void mouseReleased(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.popupMenu(e).show(ScheduleImportPanel.popupInvoker(owner), e.getX(), e.getY() + 10);
        }
    }

    public void mousePressed(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            owner.popupMenu(e).show(ScheduleImportPanel.popupInvoker(owner), e.getX(), e.getY() + 10);
        }
    }
}
