/*
 * Feeds one tournament of three teams and three matches to ResultDialog's static row builders and
 * checks the data each view gets. The last test opens the dialog in a real window and steps its
 * mode box through the views. Advanced mode is a static setting and is switched off again after
 * that test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.nio.file.Path;
import java.util.Map;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The result views' data: the matches and results of the tournaments shown. */
@ExtendWith(OnEventThread.class)
class ResultDialogTest {

	/**
	 * JUnit makes a new instance for each test, so these start fresh each time. tournaments() adds
	 * to them and is therefore called once per test.
	 */
	private final Tournament t = new Tournament(null, "Cup");
	private final Team a = new Team("A");
	private final Team b = new Team("B");
	private final Team c = new Team("C");

	/**
	 * Builds A-B 3:1, C-A 2:2 and an unscored B-C, one per round. The null in the first round is
	 * an empty slot that the row builders skip, leaving 3 rows.
	 */
	private Vector tournaments() {
		Court court = new Court("Court 1");
		t.addTeam(a);
		t.addTeam(b);
		t.addTeam(c);
		t.addCourt(court);
		Match ab = new Match(a, b, court, null, 1, t, null);
		Match ca = new Match(c, a, court, null, 2, t, null);
		Match bc = new Match(b, c, court, null, 3, t, null);
		ab.setFirstScore(3);
		ab.setSecondScore(1);
		ca.setFirstScore(2);
		ca.setSecondScore(2);
		t.setMatches(new Match[][] { { ab, null }, { ca }, { bc } });
		Vector v = new Vector();
		v.addElement(t);
		return v;
	}

	@Test
	void tableListsEveryMatchWithRoundAndScore() {
		Object[][] rows = ResultDialog.matchRows(tournaments());
		assertEquals(3, rows.length);
		assertArrayEquals(new Object[] { "Cup", 1, 1, "A", "B", "Court 1", "", "3 : 1" }, rows[0]);
		assertEquals(3, rows[2][1]);
		// B-C has no score, so its score cell is empty.
		assertEquals("", rows[2][7]);
	}

	@Test
	void detailsCountEachTeamsResultsFromItsOwnSide() {
		// Each team counts from its own side. A won A-B 3:1 and drew C-A 2:2, giving 2 played, 5
		// scored and 3 conceded. B-C is unscored, so B and C have one played match each.
		Object[][] rows = ResultDialog.teamRows(tournaments());
		// team, tournament, matches, played, won, drawn, lost, scored, conceded
		assertArrayEquals(new Object[] { "A", "Cup", 2, 2, 1, 1, 0, 5, 3 }, rows[0]);
		assertArrayEquals(new Object[] { "B", "Cup", 2, 1, 0, 0, 1, 1, 3 }, rows[1]);
		assertArrayEquals(new Object[] { "C", "Cup", 2, 1, 0, 1, 0, 2, 2 }, rows[2]);
	}

	@Test
	void chartCountsMatchesPerTeam() {
		// Unscored matches count too, so every team has two.
		Map counts = ResultDialog.matchCounts(tournaments());
		assertEquals("{A=2, B=2, C=2}", counts.toString());
	}

	@Test
	void overviewAndExtendedViewsAddToThePlainOnes() {
		Vector v = tournaments();
		// Only 2 are played because B-C has no score.
		assertEquals("Cup: 3 teams, 1 courts, 3 rounds, 3 matches, 2 played\n", ResultDialog.overview(v));
		assertEquals("A - B", ResultDialog.matchList(v, false).elementAt(0));
		assertTrue(((String) ResultDialog.matchList(v, true).elementAt(0)).contains("Court 1"));
		// A report line and a log message are added to check which view shows them.
		t.getReport().append("final");
		t.getMessageLog().addMessage("late");
		// The plain report holds only the report text. The extended one starts with the overview
		// and follows the report with the log.
		assertEquals("final\n", ResultDialog.report(v, false));
		assertTrue(ResultDialog.report(v, true).startsWith("Cup: 3 teams"));
		assertTrue(ResultDialog.report(v, true).contains("final\nlate"));
	}

	@TempDir
	Path tmp;

	/**
	 * Flushes pending events, then reads the view from the scroll pane at child 0 of the content
	 * pane's second panel. This depends on the dialog's layout.
	 */
	private static Object shown(ResultDialog d) throws Exception {
		OnEventThread.flush();
		JScrollPane scroll = (JScrollPane) ((javax.swing.JPanel) d.getContentPane().getComponent(1)).getComponent(0);
		return scroll.getViewport().getView();
	}

	/** Needs a display (xvfb-run). */
	@Test
	void modeBoxShowsOneViewEachAndTheExtendedFormOnlyInAdvancedMode() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		AppModel model = TestWindows.open();
		try {
			// Another tournament is added first, so Cup sits at index 1 when it is selected.
			model.open(tmp.resolve("cup").toFile());
			NodeData p = model.getCurrent();
			p.getTournaments().addElement(new Tournament(p, "Other"));
			tournaments();
			p.getTournaments().addElement(t);
			TestWindows.select(model, p, 1);
			ResultDialog d = new ResultDialog(model);
			assertEquals("Cup: 3 teams, 1 courts, 3 rounds, 3 matches, 2 played\n", ((JTextArea) shown(d)).getText());
			// Index 2 shows the match table, 1 the team table, 4 the match list and 3 the chart
			// table.
			ResultDialog.getModeSelector(d).setSelectedIndex(2);
			assertTrue(shown(d) == ResultDialog.tableOf(d));
			assertEquals(3, ((JTable) shown(d)).getRowCount());
			ResultDialog.getModeSelector(d).setSelectedIndex(1);
			assertEquals(ResultDialog.TEAM_COLUMNS.length, ((JTable) shown(d)).getColumnCount());
			ResultDialog.getModeSelector(d).setSelectedIndex(4);
			assertEquals("A - B", ((JList) shown(d)).getModel().getElementAt(0));
			ResultDialog.getModeSelector(d).setSelectedIndex(3);
			// The chart table draws its third column with ProgressCellRenderer.
			assertEquals(100, ((JTable) shown(d)).getValueAt(0, 2));
			assertTrue(((JTable) shown(d)).getCellRenderer(0, 2) instanceof ProgressCellRenderer);
			Environment.setAdvancedMode(true);
			// The box moves to another view and back so the list is built again after advanced
			// mode is set.
			ResultDialog.getModeSelector(d).setSelectedIndex(3);
			ResultDialog.getModeSelector(d).setSelectedIndex(4);
			assertTrue(((String) ((JList) shown(d)).getModel().getElementAt(0)).startsWith("Cup 1/1: A - B"));
			d.dispose();
		} finally {
			// Advanced mode is static, so it is switched off and the windows are closed even when
			// an assertion fails.
			Environment.setAdvancedMode(false);
			TestWindows.close(model);
		}
	}
}
