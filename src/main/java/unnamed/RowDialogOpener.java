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
		int i = MatchUtil.table(table).rowAtPoint(event.getPoint());

		Match match1 = MatchUtil.model(table).matchAt(i);
		if (!table.canEdit()) {
			return;
		}
		JFrame jframe = MatchUtil.frames(table).frameFor(
				match1.getId());

		PairDialog pairdialog = new PairDialog(jframe, match1,
				MatchUtil.model(table), false, MatchUtil
						.callback(table));

		Point point = SwingUtilities.windowForComponent(table).getLocation();

		int ai[] = { point.x + 40, point.y + 40 };

		pairdialog.setLocation(ai[0], ai[1]);
		pairdialog.setVisible(true);
	}
}
