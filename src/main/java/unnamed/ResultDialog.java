package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The matches and results of the selected tournament, or of every tournament of the selected (or
 * current) project, in one of several views that the mode box chooses.
 */
class ResultDialog extends JDialog {

	static final String[] MODES = { "Overview", "Details", "Table", "Chart", "List", "Report" };
	static final String[] MATCH_COLUMNS = { "Tournament", "Round", "No.", "Team 1", "Team 2", "Court", "Time", "Score" };
	static final String[] CHART_COLUMNS = { "Team", "Matches", "Share" };
	static final String[] TEAM_COLUMNS = { "Team", "Tournament", "Matches", "Played", "Won", "Drawn", "Lost", "Scored", "Conceded" };

	private final Vector tournaments;
	private final JComboBox modeSelector = new JComboBox(MODES);
	private final JCheckBox extended = new JCheckBox("Extended");
	private final JPanel view = new JPanel(new BorderLayout());
	private final JTable table = new JTable();

	ResultDialog(AppModel model) {
		super(model, "Results");
		tournaments = selectedTournaments(model);
		ActionDispatcher dispatcher = new ActionDispatcher(this);
		modeSelector.addActionListener(dispatcher);
		extended.setSelected(Environment.isAdvancedMode());
		extended.addActionListener(e -> {
			Environment.setAdvancedMode(extended.isSelected());
			dispatcher.actionPerformed(e);
		});
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(modeSelector);
		top.add(extended);
		JButton copy = new JButton("Copy rows");
		copy.addActionListener(new ResultHolder(this));
		top.add(copy);
		top.add(close);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(view, BorderLayout.CENTER);
		resetView();
		showOverview();
	}

	static JComboBox getModeSelector(ResultDialog d) {
		return d.modeSelector;
	}

	static JTable tableOf(ResultDialog d) {
		return d.table;
	}

	/** The tournaments shown. */
	Vector getTournaments() {
		return tournaments;
	}

	/**
	 * The tournament selected in the main window's tree; for a selected project, its tournaments;
	 * with nothing selected, the tournaments of the current project.
	 */
	static Vector selectedTournaments(AppModel model) {
		Vector v = new Vector();
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) model.getTree().getLastSelectedPathComponent();
		if (node != null && node.getUserObject() instanceof Tournament)
			v.addElement(node.getUserObject());
		else if (node != null && node.getUserObject() instanceof NodeData)
			v.addAll(((NodeData) node.getUserObject()).getTournaments());
		else if (model.getCurrent() != null)
			v.addAll(model.getCurrent().getTournaments());
		return v;
	}

	/** The matches of the tournaments, round by round. */
	static Vector matchesOf(Vector tournaments) {
		Vector v = new Vector();
		for (int i = 0; i < tournaments.size(); i++) {
			Match[][] rounds = ((Tournament) tournaments.elementAt(i)).getMatches();
			for (int r = 0; rounds != null && r < rounds.length; r++)
				for (int m = 0; rounds[r] != null && m < rounds[r].length; m++)
					if (rounds[r][m] != null)
						v.addElement(rounds[r][m]);
		}
		return v;
	}

	static String nameOf(Object o) {
		return o == null ? "" : o instanceof Team ? ((Team) o).getName() : ((Court) o).getName();
	}

	/** A list of the one tournament, as the views take their tournaments. */
	static Vector one(Tournament t) {
		Vector v = new Vector();
		v.addElement(t);
		return v;
	}

	/** One line per tournament: its teams, courts, rounds, matches and the matches played. */
	static String overview(Vector tournaments) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			Vector matches = matchesOf(one(t));
			int played = 0;
			for (int m = 0; m < matches.size(); m++)
				if (StatusPanel.hasResult((Match) matches.elementAt(m)))
					played++;
			int rounds = t.getMatches() == null ? 0 : t.getMatches().length;
			sb.append(t.getName()).append(": ").append(t.getTeams().length).append(" teams, ")
					.append(t.getCourts().length).append(" courts, ").append(rounds).append(" rounds, ")
					.append(matches.size()).append(" matches, ").append(played).append(" played\n");
		}
		return sb.toString();
	}

	/** A row per match: tournament, round, number, teams, court, time and score. */
	static Object[][] matchRows(Vector tournaments) {
		Vector rows = new Vector();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			Match[][] rounds = t.getMatches();
			for (int r = 0; rounds != null && r < rounds.length; r++)
				for (int n = 0; rounds[r] != null && n < rounds[r].length; n++) {
					Match m = rounds[r][n];
					if (m == null)
						continue;
					rows.addElement(new Object[] { t.getName(), Integer.valueOf(r + 1), Integer.valueOf(m.getNumber()),
							nameOf(m.getFirstTeam()), nameOf(m.getSecondTeam()), nameOf(m.getCourt()),
							m.getSlot() == null ? "" : m.getSlot().toTimeString(), StatusPanel.resultOf(m) });
				}
		}
		return (Object[][]) rows.toArray(new Object[rows.size()][]);
	}

	/**
	 * A row per team of each tournament: its matches, those played, won, drawn and lost, and the
	 * points scored and conceded in them.
	 */
	static Object[][] teamRows(Vector tournaments) {
		Vector rows = new Vector();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			Vector matches = matchesOf(one(t));
			Team[] teams = t.getTeams();
			for (int k = 0; k < teams.length; k++) {
				int[] totals = new int[7];
				for (int j = 0; j < matches.size(); j++) {
					Match m = (Match) matches.elementAt(j);
					boolean first = teams[k].sameAs(m.getFirstTeam());
					if (!first && !teams[k].sameAs(m.getSecondTeam()))
						continue;
					totals[0]++;
					if (!StatusPanel.hasResult(m))
						continue;
					int own = first ? m.getFirstScore() : m.getSecondScore();
					int other = first ? m.getSecondScore() : m.getFirstScore();
					totals[1]++;
					totals[own > other ? 2 : own == other ? 3 : 4]++;
					totals[5] += own;
					totals[6] += other;
				}
				Object[] row = new Object[9];
				row[0] = teams[k].getName();
				row[1] = t.getName();
				for (int j = 0; j < totals.length; j++)
					row[j + 2] = Integer.valueOf(totals[j]);
				rows.addElement(row);
			}
		}
		return (Object[][]) rows.toArray(new Object[rows.size()][]);
	}

	/** The number of matches of each team, by the team's name, in the order the teams are listed. */
	static Map matchCounts(Vector tournaments) {
		Map counts = new LinkedHashMap();
		Object[][] rows = teamRows(tournaments);
		for (int i = 0; i < rows.length; i++) {
			Integer old = (Integer) counts.get(rows[i][0]);
			counts.put(rows[i][0], Integer.valueOf((old == null ? 0 : old.intValue()) + ((Integer) rows[i][2]).intValue()));
		}
		return counts;
	}

	/** A line per match; the extended form adds the court, the time and the score. */
	static Vector matchList(Vector tournaments, boolean extended) {
		Vector v = new Vector();
		Object[][] rows = matchRows(tournaments);
		for (int i = 0; i < rows.length; i++) {
			String line = rows[i][3] + " - " + rows[i][4];
			if (extended)
				line = rows[i][0] + " " + rows[i][1] + "/" + rows[i][2] + ": " + line + "  " + rows[i][5] + " "
						+ rows[i][6] + " " + rows[i][7];
			v.addElement(line);
		}
		return v;
	}

	/** The tournaments' reports; the extended form heads each with its overview and adds its messages. */
	static String report(Vector tournaments, boolean extended) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			if (extended) {
				sb.append(overview(one(t)));
			}
			sb.append(t.getReport().toString());
			if (extended) {
				Vector messages = t.getMessageLog().getMessages();
				for (int m = 0; m < messages.size(); m++)
					sb.append('\n').append(messages.elementAt(m));
			}
			sb.append('\n');
		}
		return sb.toString();
	}

	private void show(JComponent c) {
		view.removeAll();
		view.add(new JScrollPane(c), BorderLayout.CENTER);
		view.revalidate();
		view.repaint();
	}

	private static JTextArea text(String s) {
		JTextArea area = new JTextArea(s);
		area.setEditable(false);
		return area;
	}

	private void showTable(Object[][] rows, String[] columns) {
		table.setModel(new DefaultTableModel(rows, columns) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		show(table);
	}

	/** Clears the view before another is shown. */
	void resetView() {
		view.removeAll();
		table.clearSelection();
		view.revalidate();
		view.repaint();
	}

	void showOverview() {
		show(text(overview(tournaments)));
	}

	void showDetails() {
		showTable(teamRows(tournaments), TEAM_COLUMNS);
	}

	void showTable() {
		showTable(matchRows(tournaments), MATCH_COLUMNS);
	}

	/** A row per team with its matches and a bar, as long as its share of the most matches a team has. */
	void showChart() {
		Map counts = matchCounts(tournaments);
		int max = 1;
		for (Iterator it = counts.values().iterator(); it.hasNext();)
			max = Math.max(max, ((Integer) it.next()).intValue());
		Object[][] rows = new Object[counts.size()][];
		int i = 0;
		for (Iterator it = counts.entrySet().iterator(); it.hasNext(); i++) {
			Map.Entry e = (Map.Entry) it.next();
			int n = ((Integer) e.getValue()).intValue();
			rows[i] = new Object[] { e.getKey(), e.getValue(), Integer.valueOf(100 * n / max) };
		}
		showTable(rows, CHART_COLUMNS);
		table.getColumnModel().getColumn(2).setCellRenderer(new ProgressCellRenderer());
	}

	void showList() {
		show(new JList(matchList(tournaments, false)));
	}

	void showExtendedList() {
		show(new JList(matchList(tournaments, true)));
	}

	void showReport() {
		show(text(report(tournaments, false)));
	}

	void showExtendedReport() {
		show(text(report(tournaments, true)));
	}
}
