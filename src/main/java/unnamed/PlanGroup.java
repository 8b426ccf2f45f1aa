/*
 * Feeds one round's matches to a Swing table, a row per match in array order, in six fixed
 * columns; the array is kept as passed, so getMatches returns what the table reads.
 */
package unnamed;

import java.text.DateFormat;

import javax.swing.table.AbstractTableModel;

/** The matches of one schedule table, one row each. */
public class PlanGroup extends AbstractTableModel {

	private final String name;

	private Match[] matches;

	public PlanGroup(String name, Match[] matches) {
		this.name = name;
		this.matches = matches;
	}

	public String getName() {
		return name;
	}

	public Match[] getMatches() {
		return matches;
	}

	/** The match shown in a row, or null outside the table. */
	public Match matchAt(int row) {
		// Rows outside the array, such as -1, give null instead of an exception.
		if (row < 0 || row >= matches.length) {
			return null;
		}
		return matches[row];
	}

	public int getRowCount() {
		return matches.length;
	}

	public int getColumnCount() {
		return 6;
	}

	public String getColumnName(int column) {
		return new String[] { "No.", "Time", "Court", "Home", "Away", "Result" }[column];
	}

	public Object getValueAt(int row, int column) {
		Match m = matches[row];
		switch (column) {
		case 0:
			// Numbers are stored from zero but shown from one: match 0 appears as 1.
			return Integer.valueOf(m.getNumber() + 1);
		case 1:
			return m.getSlot() == null ? null : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(m.getSlot().getTime());
		case 2:
			return m.getCourt() == null ? null : m.getCourt().getName();
		case 3:
			return m.getFirstTeam().getName();
		case 4:
			return m.getSecondTeam().getName();
		default:
			// A score such as "3 : 1" shows only once Layout.isPlaced accepts the match; otherwise
			// the cell is empty.
			return Layout.isPlaced(m) ? m.getFirstScore() + " : " + m.getSecondScore() : null;
		}
	}
}
