/*
 * Checks the settings dialog through DialogFrame.RowModel and its buttons. getEntry picks the
 * setting a new row gets, and applyTo writes each named row's value, kept inside its range, into
 * every tournament of a list. The last test opens the real windows with TestWindows, removes, adds
 * and edits rows in the table, and applies them through AppModel.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The settings dialog's rows: which row Add makes, what Remove takes, what Apply sets. */
@ExtendWith(OnEventThread.class)
class DialogFrameTest {

	@TempDir
	Path tmp;

	private static LayoutSpec row(String name, int low, int high, int value) {
		return new LayoutSpec(name, low, high, value);
	}

	@Test
	void newRowTakesTheFirstSettingNoRowHolds() {
		DialogFrame.RowModel m = new DialogFrame.RowModel();
		// An empty entry takes the first setting no row holds yet: Teams, then Rounds once Teams
		// and Matches are taken; a non-empty entry is kept as given.
		assertEquals("Teams", m.getEntry(""));
		m.getRows().addElement(row("Teams", 0, 9, 1));
		m.getRows().addElement(row("Matches", 0, 9, 1));
		assertEquals("Rounds", m.getEntry(""));
		assertEquals("End hour", m.getEntry("End hour"));
		m.load(new Tournament(null, "t"));
		// After loading a tournament every setting has its row, so no free one is left.
		assertEquals("", m.getEntry(""));
	}

	@Test
	void applyKeepsValuesWithinTheirRangeAndSkipsUnknownRows() {
		DialogFrame.RowModel m = new DialogFrame.RowModel();
		// 12 is brought down to 8 and 1 up to 3; with a low above the high, 40 is kept, and the
		// row without a name changes nothing.
		m.getRows().addElement(row("Teams", 2, 8, 12));
		m.getRows().addElement(row("Rounds", 3, 5, 1));
		m.getRows().addElement(row("Limit", 9, 1, 40));
		m.getRows().addElement(row("", 0, 0, 0));
		Tournament a = new Tournament(null, "a");
		Tournament b = new Tournament(null, "b");
		b.setScore(7);
		Vector v = new Vector();
		v.addElement(a);
		v.addElement(b);
		m.applyTo(v);
		assertEquals(8, b.getTeamCount());
		assertEquals(3, a.getRoundCount());
		assertEquals(40, a.getLimit());
		// The score of b is untouched because no row names it.
		assertEquals(7, b.getScore());
		assertEquals(true, a.isDirty());
	}

	/** Needs a display (xvfb-run). */
	@Test
	void addRemoveAndApplyThroughTheDialogsButtons() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		AppModel model = TestWindows.open();
		try {
			model.open(tmp.resolve("cup").toFile());
			NodeData p = model.getCurrent();
			Tournament t = new Tournament(p, "t");
			t.setTeamCount(6);
			p.getTournaments().addElement(t);
			TestWindows.select(model, p, 0);
			OptionDialog dialog = new OptionDialog(model);
			DialogFrame frame = new DialogFrame(dialog);
			JTable table = DialogFrame.tableOf(frame);
			// The table has one row per setting, and column 3 holds the value, six teams here.
			assertEquals(DialogFrame.SETTINGS.length, table.getRowCount());
			assertEquals(6, table.getValueAt(0, 3));

			table.setRowSelectionInterval(1, 2);
			table.addRowSelectionInterval(4, 4);
			// Rows 1, 2 and 4 are removed together, so Limit and Wins move up to rows 1 and 2.
			TestWindows.button(frame.getPanel(), "Remove").doClick();
			assertEquals(DialogFrame.SETTINGS.length - 3, table.getRowCount());
			assertEquals("Limit", table.getValueAt(1, 0));
			assertEquals("Wins", table.getValueAt(2, 0));

			TestWindows.button(frame.getPanel(), "Add").doClick();
			// Runs the pending events so the new row and its selection are in place before the
			// check.
			OnEventThread.flush();
			assertEquals("Matches", table.getValueAt(table.getRowCount() - 1, 0));
			assertEquals(table.getRowCount() - 1, table.getSelectedRow());

			table.setValueAt(Integer.valueOf(4), 0, 3);
			// The edited value in row 0 reaches the tournament's team count.
			model.applyDialog(frame);
			assertEquals(4, t.getTeamCount());
		} finally {
			TestWindows.close(model);
		}
	}
}
