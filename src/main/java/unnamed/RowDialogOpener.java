/*
 * Opens a PairDialog for the match in the table row under a stored mouse event. The dialog is
 * parented to the frame registered for that match and placed 40 pixels right and down from the
 * table's window.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

class RowDialogOpener implements ActionListener {
	private final MouseEvent event;
	private final MatchUtil table;

	RowDialogOpener(MatchUtil table, MouseEvent event) {
		super();
		this.table = table;
		this.event = event;
	}

	public void actionPerformed(ActionEvent e) {
		// Uses the mouse event captured when this listener was built, not the action event, so the
		// row is the one under the pointer at that moment.
		int row = MatchUtil.table(table).rowAtPoint(event.getPoint());

		Match match = MatchUtil.model(table).matchAt(row);
		// The match is looked up before the edit check, so a table that cannot be edited still
		// does the lookup but opens nothing.
		if (!table.canEdit()) {
			return;
		}
		JFrame frame = MatchUtil.frames(table).frameFor(
				match.getId());

		PairDialog dialog = new PairDialog(frame, match,
				MatchUtil.model(table), false, MatchUtil
						.callback(table));

		Point point = SwingUtilities.windowForComponent(table).getLocation();

		dialog.setLocation(point.x + 40, point.y + 40);
		dialog.setVisible(true);
	}
}
