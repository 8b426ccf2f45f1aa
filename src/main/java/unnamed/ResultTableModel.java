package unnamed;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * The query editor's column mapping: row n tells which tag the result set's column n+1 fills.
 * Column 0 shows the column's number, column 1 the tag chosen in the kind's tag box.
 */
public class ResultTableModel extends AbstractTableModel {

	private static final String[] COLUMN_NAMES = { "Column", "Tag" };

	/** One tag box item per row, in result-column order; "" while none is chosen. */
	private final Vector entries = new Vector();

	public Vector getEntries() {
		return entries;
	}

	/**
	 * The tag of each row, in result-column order. A tag box item starts with its tag, which
	 * may be followed by the name of the column it suits: the tag is the item's leading word.
	 */
	public Vector getColumnKeys() {
		Vector keys = new Vector();
		for (int i = 0; i < entries.size(); i++) {
			String item = entries.elementAt(i).toString().trim();
			int end = 0;
			while (end < item.length() && Character.isJavaIdentifierPart(item.charAt(end)))
				end++;
			keys.addElement(item.substring(0, end));
		}
		return keys;
	}

	/** Maps the next result column, with no tag chosen yet. */
	public void addRow() {
		entries.addElement("");
		fireTableRowsInserted(entries.size() - 1, entries.size() - 1);
	}

	/** Removes a row; the columns of the rows below it move up by one. */
	public void removeRow(int row) {
		entries.removeElementAt(row);
		fireTableDataChanged();
	}

	public int getRowCount() {
		return entries.size();
	}

	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	public Object getValueAt(int row, int column) {
		return column == 0 ? Integer.valueOf(row + 1) : entries.elementAt(row);
	}

	public boolean isCellEditable(int row, int column) {
		return column == 1;
	}

	public void setValueAt(Object value, int row, int column) {
		entries.setElementAt(value == null ? "" : value, row);
		fireTableCellUpdated(row, column);
	}
}
