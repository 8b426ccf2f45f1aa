/*
 * Builds a read-only standings table. Each name first gets a row of zeros. Each placed match then
 * adds to the rows of both its teams. The rows are then sorted and ranked, and the model is put
 * into a given or a new JTable.
 */
package unnamed;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The standings: one row per team, best first, from the results of the given matches
 * (points per win, draw and loss as the tournament sets them, then goal difference, then goals).
 */
public class ConnectionTableModel extends AbstractTableModel {

	/**
	 * The order of the columns is also the index into each row array.
	 */
	private static final String[] COLUMNS = { "Rank", "Team", "Played", "Won", "Drawn", "Lost", "For", "Against", "Diff", "Points" };

	/**
	 * These indexes must match the positions in COLUMNS; column 0 holds the rank and column 1 the
	 * name.
	 */
	private static final int PLAYED = 2, WON = 3, DRAWN = 4, LOST = 5, FOR = 6, AGAINST = 7, DIFF = 8, POINTS = 9;

	private final String title;

	private final Vector rows = new Vector();

	private final JTable table;

	/** @param table the table to show the standings in; null makes a new one */
	public ConnectionTableModel(Vector names, Vector matches, String title, Tournament tournament, JTable table) {
		this.title = title;
		for (int i = 0; i < names.size(); i++) {
			Object[] row = new Object[COLUMNS.length];
			// The name is stored as a String, because find compares it with equals against the
			// team's name.
			row[1] = names.elementAt(i).toString();
			for (int c = PLAYED; c < row.length; c++) {
				row[c] = Integer.valueOf(0);
			}
			rows.addElement(row);
		}
		for (int i = 0; i < matches.size(); i++) {
			Match m = (Match) matches.elementAt(i);
			// Matches that Layout.isPlaced rejects add nothing, not even a played game.
			if (!Layout.isPlaced(m)) {
				continue;
			}
			// A team whose name is not among the names has no row, so count returns at once. With
			// duplicate names, find returns only the first row.
			count(find(m.getFirstTeam().getName()), m.getFirstScore(), m.getSecondScore(), tournament);
			count(find(m.getSecondTeam().getName()), m.getSecondScore(), m.getFirstScore(), tournament);
		}
		// Ranks are written only after sorting, so rank 1 is the best row.
		rows.sort(ConnectionTableModel::compare);
		for (int i = 0; i < rows.size(); i++) {
			((Object[]) rows.elementAt(i))[0] = Integer.valueOf(i + 1);
		}
		// Setting the model on a table passed in replaces that table's earlier model.
		this.table = table != null ? table : new JTable();
		this.table.setModel(this);
	}

	/** Best first: more points, then a better goal difference, more goals, then by name. */
	private static int compare(Object a, Object b) {
		Object[] x = (Object[]) a, y = (Object[]) b;
		for (int c : new int[] { POINTS, DIFF, FOR }) {
			// y is compared with x, so higher counts come first; for example, 7 points rank above
			// 5.
			int d = ((Integer) y[c]).compareTo((Integer) x[c]);
			if (d != 0) {
				return d;
			}
		}
		// Rows that tie on points, difference and goals fall back to alphabetical order of name.
		return x[1].toString().compareTo(y[1].toString());
	}

	private Object[] find(String name) {
		for (int i = 0; i < rows.size(); i++) {
			Object[] row = (Object[]) rows.elementAt(i);
			if (row[1].equals(name)) {
				return row;
			}
		}
		return null;
	}

	private static void count(Object[] row, int own, int other, Tournament t) {
		if (row == null) {
			return;
		}
		add(row, PLAYED, 1);
		add(row, FOR, own);
		add(row, AGAINST, other);
		add(row, DIFF, own - other);
		// A 2–1 score adds one win and the tournament's win points to the scorer of 2.
		if (own > other) {
			add(row, WON, 1);
			add(row, POINTS, t.getWins());
		} else if (own == other) {
			add(row, DRAWN, 1);
			add(row, POINTS, t.getDraws());
		} else {
			add(row, LOST, 1);
			add(row, POINTS, t.getLosses());
		}
	}

	private static void add(Object[] row, int column, int value) {
		// Integer is immutable, so the cell gets a new object.
		row[column] = Integer.valueOf(((Integer) row[column]).intValue() + value);
	}

	public JTable getTable() {
		return table;
	}

	public String getTitle() {
		return title;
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

	public Object getValueAt(int row, int column) {
		return ((Object[]) rows.elementAt(row))[column];
	}
}
