package unnamed;

import javax.swing.table.DefaultTableModel;

/** A table of tab 0 of the main window: rows to read, not to edit. */
class DataModel extends DefaultTableModel {

	DataModel(Object[] columns) {
		super(columns, 0);
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}
}
