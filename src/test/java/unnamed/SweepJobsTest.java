/*
 * Drives four small jobs directly: a counter task, a listener that copies selected rows into
 * players, the selection-to-text helper and the data tab list filter. Tests run through the
 * OnEventThread extension. Only the filter test builds a main window, and it is skipped without a
 * display. That test swaps the static AppModel.prefs for a fresh node and restores the saved one
 * in finally, even when an assertion fails.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.util.prefs.Preferences;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The counter stops at its maximum; selected team rows become players; selected result rows copy as tab-split lines. */
@ExtendWith(OnEventThread.class)
class SweepJobsTest {

	@Test
	void counterCountsUpToItsMaximumOnly() {
		// The model is built on 1, so the second run must leave the count, the field text and the
		// model value all at 1.
		CounterModel model = new CounterModel(1);
		CounterPanel panel = new CounterPanel(model);
		new CounterIncrementTask(panel).run();
		new CounterIncrementTask(panel).run();
		assertEquals(1, CounterModel.getCount(model));
		assertEquals("1", CounterModel.getCountField(model).getText());
		assertEquals(1, model.getValue());
	}

	@Test
	void selectedTeamRowsAreAddedAsPlayers() {
		Tournament t = Fixtures.tournament(3, 1);
		Owner owner = new Owner(new ProjectModel(null, t, null));
		// With no row selected the listener adds nothing.
		new CopySelectedRowsListener(owner).actionPerformed(null);
		assertEquals(0, t.getPlayers().size());
		// One player exists before the two rows are selected, so the count goes from 1 to 3; the
		// player at index 1 is expected to be the third team, not the second.
		t.addPlayer(t.getTeams()[0].getName());
		Owner.getTable(owner).setRowSelectionInterval(1, 2);
		new CopySelectedRowsListener(owner).actionPerformed(null);
		assertEquals(3, t.getPlayers().size());
		assertEquals(t.getTeams()[2].getName(), t.getPlayers().elementAt(1).getName());
	}

	@Test
	void selectedRowsCopyAsTabSplitLines() {
		JTable table = new JTable(new Object[][] { { "a", 1 }, { "b", 2 }, { "c", 3 } }, new Object[] { "x", "y" });
		// Only rows 0 and 2 are taken; cells are joined by a tab and every row, the last included,
		// ends with a newline.
		assertEquals("a\t1\nc\t3\n", ProcessSelection.text(table, new int[] { 0, 2 }));
	}

	/** Needs a display (the main window); skipped when headless. */
	@Test
	void filterNarrowsTheDataTabList() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		Preferences saved = AppModel.prefs;
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		AppModel model = new AppModel();
		try {
			model.getTeams().put("Lions", "Lions");
			model.getTeams().put("Bears", "Bears");
			// Typing "ea" keeps only the names that contain it, so Bears stays and Lions goes.
			new PanelHolder(model.getControlPanel()).update("ea");
			OnEventThread.flush();
			assertEquals(1, ControlPanel.list(model.getControlPanel()).getModel().getSize());
			assertEquals("Bears", ControlPanel.list(model.getControlPanel()).getModel().getElementAt(0));
		} finally {
			model.dispose();
			AppModel.prefs.removeNode();
			AppModel.prefs = saved;
		}
	}
}
