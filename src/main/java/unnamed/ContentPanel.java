/*
 * Shows a read-only table of every match of the tournament selected in the main window. The
 * constructor builds a title, the table and a Refresh button, then fills them once. refresh clears
 * the rows and rebuilds them each time.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The matches of the selected tournament, round by round, with their results. */
class ContentPanel {

	private final AppModel model;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JLabel title = new JLabel();
	private final DefaultTableModel rows = new DefaultTableModel(
			new Object[] { "Round", "Match", "Home", "Away", "Court", "Result" }, 0) {
		// Every cell is read-only.
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	ContentPanel(AppModel model) {
		this.model = model;
		JScrollPane scroll = new JScrollPane(new JTable(rows));
		scroll.setPreferredSize(new Dimension(520, 260));
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new RefreshPanel(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(refresh);
		panel.add(title, BorderLayout.NORTH);
		panel.add(scroll, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		// Filling the table here lets the panel show data as soon as it is built.
		refresh();
	}

	JComponent getView() {
		return panel;
	}

	JComponent component() {
		return panel;
	}

	/** Shows the matches of the tournament selected now. */
	void refresh() {
		// Clearing first keeps repeated refreshes from stacking duplicate rows.
		rows.setRowCount(0);
		Tournament t = TournamentChooser.selected(model);
		title.setText(t == null ? "No tournament" : t.getName());
		Match[][] rounds = t == null ? null : t.getMatches();
		// A null round array or a null match is skipped; rounds[0] is shown as round 1.
		for (int r = 0; rounds != null && r < rounds.length; r++)
			for (int m = 0; rounds[r] != null && m < rounds[r].length; m++) {
				Match match = rounds[r][m];
				if (match == null)
					continue;
				// A match without a court shows an empty court cell.
				rows.addRow(new Object[] { Integer.valueOf(r + 1), Integer.valueOf(match.getNumber()),
						ResultDialog.nameOf(match.getFirstTeam()), ResultDialog.nameOf(match.getSecondTeam()),
						match.getCourt() == null ? "" : match.getCourt().getName(),
						StatusPanel.resultOf(match) });
			}
	}
}
