/*
 * Clears the selected flag of the match in the table row under a saved mouse event, then refreshes
 * the panel.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class RowDeselectListener implements ActionListener {

    private final MouseEvent event;

    private final MatchUtil panel;

    RowDeselectListener(final MatchUtil panel, final MouseEvent event) {
        this.panel = panel;
        this.event = event;
    }

    public void actionPerformed(final ActionEvent e) {
        // Uses the stored mouse event because an ActionEvent carries no location, so the row is
        // taken from where that earlier event happened.
        final int row = MatchUtil.table(panel).rowAtPoint(event.getPoint());
        final Plan plan = (Plan) MatchUtil.model(panel);
        final Match m = plan.matchAt(row);
        m.setSelected(false);
        panel.refresh();
    }
}
