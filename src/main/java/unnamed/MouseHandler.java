/*
 * Opens a new popup menu from the owner over its input field, 10 pixels below the pointer, when a
 * press or release is the popup trigger; both are checked because platforms differ in which event
 * triggers it.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the menu of field keys on the record-format field. */
class MouseHandler extends MouseAdapter {

    MouseHandler(DateEntryPanel owner) {
        this.owner = owner;
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.buildPopupMenu(e).show(DateEntryPanel.getInputField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.buildPopupMenu(e).show(DateEntryPanel.getInputField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    private final DateEntryPanel owner;
}
