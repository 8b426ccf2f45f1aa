/*
 * Read-only table model that lists a tournament's matches. The constructor flattens the
 * rounds-by-position match array into two vectors once. getValueAt then reads each cell from the
 * stored Match, so cells follow a match's current fields while the set of rows stays as it was at
 * construction.
 */
package unnamed;

import java.util.Date;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/** The matches of a tournament, one row each: round, number, start, court, teams, score, checked. */
class ScheduleModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Round", "No.", "Start", "Court", "Team 1", "Team 2", "Score", "Checked" };
	private static final Class[] CLASSES = { Integer.class, Integer.class, Date.class, String.class, String.class,
			String.class, String.class, Boolean.class };

	/**
	 * Parallel to rounds: index k holds a match, and rounds holds its 1-based round number, so
	 * both must grow together.
	 */
	private final Vector rows = new Vector();
	private final Vector rounds = new Vector();

	/** The matches of one round of a tournament, or of all its rounds when round is -1. */
	ScheduleModel(Tournament t, int round) {
		Match[][] matches = t.getMatches();
		for (int i = 0; matches != null && i < matches.length; i++) {
			// round counts from 0 but the shown number is i + 1, so passing round 2 lists matches
			// labelled Round 3.
			if (round != -1 && round != i)
				continue;
			for (int j = 0; j < matches[i].length; j++)
				if (matches[i][j] != null) {
					rows.addElement(matches[i][j]);
					rounds.addElement(Integer.valueOf(i + 1));
				}
		}
	}

	public int getRowCount() {
		return rows.size();
	}

	public int getColumnCount() {
		return COLUMNS.length;
	}

	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	public Class getColumnClass(int column) {
		return CLASSES[column];
	}

	public Object getValueAt(int row, int column) {
		Match m = (Match) rows.elementAt(row);
		switch (column) {
		case 0:
			return rounds.elementAt(row);
		case 1:
			return Integer.valueOf(m.getNumber());
		case 2:
			// A match without a slot has no start time, so the cell stays empty.
			return m.getSlot() == null ? null : new Date(m.getStartTime());
		case 3:
			return m.getCourt() == null ? null : m.getCourt().getName();
		case 4:
			return m.getFirstTeam() == null ? null : m.getFirstTeam().getName();
		case 5:
			return m.getSecondTeam() == null ? null : m.getSecondTeam().getName();
		case 6:
			return StatusPanel.resultOf(m);
		default:
			return Boolean.valueOf(m.isChecked());
		}
	}
}
