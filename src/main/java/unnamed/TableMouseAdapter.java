/*
 * Handles mouse input on a match table. A double-click opens a PairDialog for the match in the
 * clicked row. A popup trigger shows the panel's context menu 20 pixels below the pointer.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class TableMouseAdapter extends MouseAdapter {

    private final MatchUtil panel;

    TableMouseAdapter(final MatchUtil panel) {
        this.panel = panel;
    }

    public void mouseClicked(final MouseEvent e) {
        if (e.getClickCount() == 2) {
            final Match match = ((Plan) MatchUtil.model(panel)).matchAt(MatchUtil.table(panel).rowAtPoint(e.getPoint()));
            if (match == null) {
                return;
            }
            // The frame is looked up by court before canEdit is checked, so the lookup runs even
            // when editing is refused.
            final JFrame frame = MatchUtil.frames(panel).frameFor(match.getCourt());
            if (!panel.canEdit()) {
                return;
            }
            final PairDialog dialog = new PairDialog(frame, match, (Plan) MatchUtil.model(panel), false, MatchUtil.callback(panel));
            final Point parent = SwingUtilities.windowForComponent(panel).getLocation();
            // Places the dialog 40 pixels right of and below the top-left corner of the window
            // that holds the panel.
            dialog.setLocation(parent.x + 40, parent.y + 40);
            dialog.setVisible(true);
        }
    }

    public void mouseReleased(final MouseEvent e) {
        // Checked on both press and release because platforms differ on which one is the popup
        // trigger.
        if (e.isPopupTrigger()) {
            panel.popupMenu(e).show(panel, e.getX(), e.getY() + 20);
        }
    }

    public void mousePressed(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            panel.popupMenu(e).show(panel, e.getX(), e.getY() + 20);
        }
    }
}
