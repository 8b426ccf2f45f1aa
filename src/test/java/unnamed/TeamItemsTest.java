/*
 * Exercises the teams window in three steps. First, SelectionDialog.Source keeps one item per key.
 * Second, DetailDialog.details writes text for one team or for all teams. Third, a test that needs
 * a display goes from the tree selection through ActionController, TeamItemsDialog and
 * SelectionDialog to the saved tournament file. Chosen items first collect in the dialog's
 * selection and reach the team only on OK. Save then clears the tournament's dirty flag and writes
 * a file that holds them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import javax.swing.JList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The teams window: a team's items chosen from the list, its details, the tournament saved. */
@ExtendWith(OnEventThread.class)
class TeamItemsTest {

	/**
	 * A fresh directory for each test; the display test opens its project inside it.
	 */
	@TempDir
	Path tmp;

	private static Item item(String key) {
		Item i = new Item();
		i.setKey(key);
		return i;
	}

	@Test
	void sourceKeepsTheFirstItemOfAKeyAndSkipsItemsWithoutOne() {
		Vector items = new Vector();
		Item first = item("ann");
		items.addElement(first);
		// A repeated key, a null key and an element that is not an Item must all be left out,
		// leaving only the first.
		items.addElement(item("ann"));
		items.addElement(item(null));
		items.addElement("not an item");
		SelectionDialog.Source source = new SelectionDialog.Source();
		source.addAll(items.elements());
		assertEquals(1, source.getItemsByName().size());
		// Identity, not equality: the map must hold the first instance added under that key.
		assertTrue(source.getItemsByName().get("ann") == first);
	}

	@Test
	void detailsListTheTeamsMatchesAndTotals() {
		Tournament t = new Tournament(null, "Cup");
		Court north = new Court("North");
		Team a = new Team("A", north);
		Team b = new Team("B");
		Team c = new Team("C");
		t.addTeam(a);
		t.addTeam(b);
		t.addTeam(c);
		a.getItems().addElement(item("ann"));
		Match ab = new Match(a, b, north, null, 1, t, null);
		// A loses 1:4, so A's totals show one match played and one lost.
		ab.setFirstScore(1);
		ab.setSecondScore(4);
		t.setMatches(new Match[][] { { ab, new Match(b, c, north, null, 2, t, null) } });
		Vector v = new Vector();
		v.addElement(t);
		assertEquals("A (Cup)\n  Court: North\n  Items: [ann]\n  A - B  1 : 4\n  Played 1, won 0, drawn 0, lost 1\n",
				DetailDialog.details(v, a));
		// With no team given, every team is listed; C has no court and no items, and its unscored
		// match B - C prints without a score and does not count as played.
		String all = DetailDialog.details(v, null);
		assertTrue(all.contains("C (Cup)\n  Court: \n  Items: []\n  B - C  \n  Played 0"));
	}

	/** Needs a display (xvfb-run). */
	@Test
	void itemsChosenByDoubleClickGoIntoTheTeamOnceAndSaveWithIt() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		AppModel model = TestWindows.open();
		try {
			// Opens a project inside the temp directory; the tournament built below is added to
			// this current project.
			model.open(tmp.resolve("cup").toFile());
			NodeData p = model.getCurrent();
			Tournament t = new Tournament(p, "Spring");
			Team lions = new Team("Lions");
			Team bears = new Team("Bears");
			t.addTeam(lions);
			t.addTeam(bears);
			lions.getItems().addElement(item("ann"));
			bears.getItems().addElement(item("cy"));
			// The chooser is expected to offer three items: ann and cy from the teams and bob from
			// the model's item map.
			model.getItems().put("bob", item("bob"));
			p.getTournaments().addElement(t);
			TestWindows.select(model, p, 0);

			ActionController teams = new ActionController(model);
			// The expected title is Lions, the first team added to the selected tournament.
			assertEquals("Lions", ActionController.title(teams));
			TeamItemsDialog dialog = new TeamItemsDialog(ActionController.title(teams), ActionController.items(teams),
					ActionController.model(teams));
			SelectionDialog choose = new SelectionDialog(model, TeamItemsDialog.getItems(dialog), TeamItemsDialog.getSelection(dialog));
			JList list = SelectionDialog.getList(choose);
			assertEquals(3, list.getModel().getSize());
			list.setSelectedIndices(new int[] { 0, 1, 2 });
			MouseEvent twice = new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false);
			new DoubleClickAdder(choose).mouseClicked(twice);
			// A second double-click on the same selection must not add anything twice: each key
			// appears once.
			new DoubleClickAdder(choose).mouseClicked(twice);
			assertEquals("[ann, bob, cy]", TeamItemsDialog.getSelection(dialog).getRows().toString());
			// Before OK the team itself is unchanged; the choices live only in the dialog's
			// selection.
			assertEquals("[ann]", lions.getItems().toString());

			TestWindows.button(TeamItemsDialog.getPanel(dialog), "OK").doClick();
			assertEquals("[ann, bob, cy]", lions.getItems().toString());
			// OK copies the selection into the team, marks the tournament dirty and disposes the
			// dialog.
			assertTrue(t.isDirty());
			assertFalse(dialog.isDisplayable());

			TestWindows.button(teams.getContentPane(), "Save").doClick();
			assertFalse(t.isDirty());
			// The file for this tournament under the project path must now contain the new item
			// bob.
			String xml = Files.readString(WindowUtil.fileOf(t, new File(p.getPath())).toPath());
			assertTrue(xml.contains("bob"));
			choose.dispose();
			teams.pack();
			TestWindows.button(teams.getContentPane(), "Close").doClick();
			OnEventThread.flush();
			assertFalse(teams.isDisplayable());
		} finally {
			TestWindows.close(model);
		}
	}
}
