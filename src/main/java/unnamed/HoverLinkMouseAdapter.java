/*
 * Drives a link label's hover and click behaviour, and ignores every event while Environment
 * reports a lock. Entering or leaving always sets hovered. The cursor and colour change only while
 * the link is armed, and each such change clears armed. A click on an armed link runs its action
 * and marks it clicked.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverLinkMouseAdapter extends MouseAdapter {

    private final LinkLabel link;

    HoverLinkMouseAdapter(final LinkLabel link) {
        this.link = link;
    }

    public void mouseEntered(final MouseEvent e) {
        if (Environment.isLocked()) {
            return;
        }
        link.hovered = true;
        if (link.armed) {
            link.setCursor(new Cursor(Cursor.HAND_CURSOR));
            link.setForeground(Color.blue);
            link.repaint();
            link.armed = false;
        }
    }

    public void mouseExited(final MouseEvent e) {
        if (Environment.isLocked()) {
            return;
        }
        link.hovered = false;
        if (link.armed) {
            link.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            link.setForeground(Color.black);
            link.repaint();
            link.armed = false;
        }
    }

    public void mouseClicked(final MouseEvent e) {
        if (Environment.isLocked()) {
            return;
        }
        if (link.armed) {
            link.setForeground(Color.black);
            link.repaint();
            // If perform throws, the lines below are skipped, so armed stays true and clicked is
            // not set.
            link.action.perform();
            link.armed = false;
            link.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            link.clicked = true;
        }
    }
}
