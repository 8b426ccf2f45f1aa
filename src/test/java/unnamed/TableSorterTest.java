/*
 * Builds a four-row model with Integer, String, Date and Boolean columns, some of them null, and
 * checks the view order TableSorter gives. column() reads through the sorter, so it returns values
 * in view order, not model order. click() builds a header mouse event and hands it straight to
 * each HeaderSortListener on the header, without the event queue.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

/** Sorting a table by a header click, and the order of each kind of column. */
class TableSorterTest {

	/**
	 * Indexed by column number, so it must stay in the same order as the column names n, s, d and
	 * b.
	 */
	private static final Class[] CLASSES = { Integer.class, String.class, Date.class, Boolean.class };

	private static DefaultTableModel model() {
		DefaultTableModel m = new DefaultTableModel(new Object[] { "n", "s", "d", "b" }, 0) {
			public Class getColumnClass(int c) {
				return CLASSES[c];
			}
		};
		m.addRow(new Object[] { 10, "b", new Date(3000), Boolean.TRUE });
		m.addRow(new Object[] { 9, "c", new Date(1000), Boolean.FALSE });
		// Row 2 has no number and row 3 has neither string nor date; the expected orders put a
		// null first when ascending.
		m.addRow(new Object[] { null, "a", new Date(2000), Boolean.TRUE });
		m.addRow(new Object[] { 100, null, null, Boolean.FALSE });
		return m;
	}

	private static Object[] column(TableSorter s, int c) {
		Object[] values = new Object[s.getRowCount()];
		for (int r = 0; r < values.length; r++)
			values[r] = s.getValueAt(r, c);
		return values;
	}

	private static void click(JTable table, int column, int modifiers) {
		// Two pixels inside the left edge of the column's header rectangle, so the point falls
		// within that column.
		int x = table.getTableHeader().getHeaderRect(column).x + 2;
		MouseEvent e = new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, modifiers, x, 2, 1, false);
		for (java.awt.event.MouseListener l : table.getTableHeader().getMouseListeners())
			if (l instanceof HeaderSortListener)
				l.mouseClicked(e);
	}

	@Test
	void headerClickSortsAscendingThenDescending() {
		TableSorter sorter = new TableSorter(model());
		JTable table = new JTable(sorter);
		table.getColumnModel().getColumn(0).setWidth(50);
		sorter.attachHeaderListener(table);
		click(table, 0, 0);
		assertArrayEquals(new Object[] { null, 9, 10, 100 }, column(sorter, 0));
		// A second click on the same column gives descending order, with the null now last.
		click(table, 0, 0);
		assertArrayEquals(new Object[] { 100, 10, 9, null }, column(sorter, 0));
		click(table, 1, 0);
		assertArrayEquals(new Object[] { null, "a", "b", "c" }, column(sorter, 1));
		// The second click on column 1, here with Shift held, gives descending order c, b, a,
		// null; column 0 follows the same rows, reading 9, 10, null, 100.
		click(table, 1, InputEvent.SHIFT_DOWN_MASK);
		assertArrayEquals(new Object[] { "c", "b", "a", null }, column(sorter, 1));
		assertArrayEquals(new Object[] { 9, 10, null, 100 }, column(sorter, 0));
	}

	@Test
	void numbersSortByValueNotByText() {
		TableSorter sorter = new TableSorter(model());
		sorter.sortByColumn(0);
		// Integers compare as numbers; as text, 100 would come between 10 and 9.
		assertArrayEquals(new Object[] { null, 9, 10, 100 }, column(sorter, 0));
	}

	@Test
	void datesSortByTimeAndFalseBeforeTrue() {
		TableSorter sorter = new TableSorter(model());
		sorter.sortByColumn(2);
		// The dates 1000, 2000 and 3000 ms belong to the rows of 9, null and 10; the null date of
		// row 100 sorts first.
		assertArrayEquals(new Object[] { 100, 9, null, 10 }, column(sorter, 0));
		// Descending on the Boolean column puts the two TRUE rows first and a FALSE row last.
		sorter.sortByColumnOrder(3, false);
		assertEquals(Boolean.TRUE, sorter.getValueAt(0, 3));
		assertEquals(Boolean.TRUE, sorter.getValueAt(1, 3));
		assertEquals(Boolean.FALSE, sorter.getValueAt(3, 3));
	}

	@Test
	void editsReachTheModelRowShownAndAChangeResetsTheOrder() {
		DefaultTableModel m = model();
		TableSorter sorter = new TableSorter(m);
		sorter.sortByColumnOrder(1, false);
		// View row 0 of the descending string sort is "c", which is model row 1, so the edit must
		// land there.
		sorter.setValueAt("z", 0, 1);
		assertEquals("z", m.getValueAt(1, 1));
		// Adding a row drops the sort: column 0 is back in model order, with the new row last.
		m.addRow(new Object[] { 1, "x", new Date(0), Boolean.TRUE });
		assertArrayEquals(new Object[] { 10, 9, null, 100, 1 }, column(sorter, 0));
	}
}
