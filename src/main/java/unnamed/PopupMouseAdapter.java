/*
 * Shows the controller's context menu over its keywords field whenever a mouse event is the
 * platform's popup trigger. The menu appears at the event's x position and 10 pixels below its y
 * position.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {

    PopupMouseAdapter(FileImportController owner) {
        this.owner = owner;
    }

    /**
     * Both release and press are checked because platforms differ on which of the two events is
     * the popup trigger.
     */
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.createContextMenu(e).show(FileImportController.getKeywordsField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.createContextMenu(e).show(FileImportController.getKeywordsField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    private final FileImportController owner;
}
