package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;

/**
 * Sorts a table by the column whose header is clicked: ascending, descending when the column is
 * already sorted ascending or when Shift is held.
 */
class HeaderSortListener extends MouseAdapter {

	private final TableSorter owner;
	private final JTable view;
	private final TableSorter sorter;

	HeaderSortListener(TableSorter owner, JTable view, TableSorter sorter) {
		this.owner = owner;
		this.view = view;
		this.sorter = sorter;
	}

	public void mouseClicked(MouseEvent e) {
		TableColumnModel columns = view.getColumnModel();
		int viewColumn = columns.getColumnIndexAtX(e.getX());
		int column = view.convertColumnIndexToModel(viewColumn);
		if (e.getClickCount() != 1 || column == -1)
			return;
		boolean again = sorter.sortColumns.size() == 1 && ((Integer) sorter.sortColumns.elementAt(0)).intValue() == column
				&& sorter.ascending;
		boolean shift = (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0;
		sorter.sortByColumnOrder(column, !(again || shift));
	}
}
