package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The work on a generated schedule: the match tables (a double click enters a result), the
 * standings, the clash check with its report, balancing the teams' positions and reordering
 * the dates.
 */
class CheckPanel extends JPanel {

	private final Tournament tournament;

	private final Runnable changed;

	final JTextArea report = new JTextArea(5, 40);

	/** @param changed run after the schedule changed */
	CheckPanel(Tournament tournament, Runnable changed) {
		super(new BorderLayout());
		this.tournament = tournament;
		this.changed = changed;
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(WindowUtil.button("Results...", e -> openResults()));
		buttons.add(WindowUtil.button("Standings...", e -> openStandings()));
		buttons.add(WindowUtil.button("Check clashes", e -> check()));
		buttons.add(WindowUtil.button("Balance positions", e -> balance()));
		buttons.add(WindowUtil.button("Reorder dates", e -> reorder()));
		report.setEditable(false);
		add(buttons, BorderLayout.NORTH);
		add(new JScrollPane(report), BorderLayout.CENTER);
	}

	/** Finds the clashes of the schedule; they go into the tournament's report, and this check's part shows here. */
	void check() {
		if (tournament.getMatches() == null) {
			return;
		}
		int from = tournament.getReport().toString().length();
		SegmentCollection segments = new SegmentCollection();
		segments.addGrid(tournament.getMatches());
		segments.solve();
		report.setText(tournament.getReport().toString().substring(from));
	}

	void balance() {
		if (tournament.getMatches() != null) {
			new PairingMatcher(tournament.getMatches(), tournament.getTeams()).solve();
			tournament.setDirty(true);
			changed.run();
		}
	}

	void reorder() {
		if (tournament.getMatches() != null) {
			new SlotOptimizer(tournament, tournament.getMatches());
			tournament.setDirty(true);
			changed.run();
		}
	}

	/** One table a round; a match's dialog refreshes them all. */
	void openResults() {
		Match[][] rounds = tournament.getMatches();
		if (rounds == null) {
			return;
		}
		JPanel tables = new JPanel(new GridLayout(0, 1));
		MatchUtil[] utils = new MatchUtil[rounds.length];
		for (int i = 0; i < rounds.length; i++) {
			utils[i] = new MatchUtil(new Plan(String.valueOf(i + 1), rounds[i]));
			tables.add(utils[i]);
		}
		for (int i = 0; i < utils.length; i++) {
			for (int j = 0; j < utils.length; j++) {
				if (i != j) {
					MatchUtil.callback(utils[i]).addElement(MatchUtil.model(utils[j]));
				}
			}
		}
		show(tournament.getName(), new JScrollPane(tables));
	}

	void openStandings() {
		if (tournament.getMatches() != null) {
			show(tournament.getName(), new JScrollPane(Layout.createTableModel(tournament).getTable()));
		}
	}

	private void show(String title, java.awt.Component content) {
		JFrame frame = new JFrame(title);
		frame.getContentPane().add(content);
		frame.setSize(600, 400);
		frame.setLocationRelativeTo(this);
		frame.setVisible(true);
	}
}
