/*
 * Checks ImportPanel: grouping matches by day, keeping the row list and the saved field order in
 * step, and, with a display, importing text files into a new tournament of an opened project.
 * openProject() gives each window test its own preferences node and model, and registers a
 * listener that throws, so a reported problem ends the import with IllegalStateException.
 * useTestKeys() writes short keys into the panel's static key array; restore() copies the saved
 * keys back because the array lives beyond one test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

import gov.nasa.gsfc.util.MessageLogListener;
import gov.nasa.gsfc.util.MessageLogger;

/**
 * The import of match files. The line-type and field keys are hidden (empty); tests of the order
 * of line types give the types made-up keys of their own for their run.
 */
@ExtendWith(OnEventThread.class)
class ImportPanelTest {

	@TempDir
	Path tmp;

	/**
	 * A copy of the key array taken before useTestKeys() changed it; null when the test kept the
	 * keys.
	 */
	private String[] savedKeys;
	private Preferences savedPrefs;
	private AppModel model;
	/** A report stops the import here instead of showing its dialog. */
	private final MessageLogListener stop = e -> {
		throw new IllegalStateException("reported");
	};

	@AfterEach
	void restore() throws Exception {
		// Copies into the same array, because the static field is read by reflection and never
		// replaced.
		if (savedKeys != null)
			System.arraycopy(savedKeys, 0, keys(), 0, savedKeys.length);
		if (model != null) {
			MessageLogger.getInstance().removeMessageLogListener(stop);
			AppController.getInstance(true).getFrames().removeFrame(model);
			model.dispose();
			// The test node is removed before the saved preferences are restored.
			AppModel.prefs.removeNode();
			AppModel.prefs = savedPrefs;
		}
	}

	/**
	 * Returns the static array itself, so writing to it changes what every ImportPanel reads.
	 */
	private static String[] keys() throws Exception {
		Field f = ImportPanel.class.getDeclaredField("encodedStrings");
		f.setAccessible(true);
		return (String[]) f.get(null);
	}

	/** Test keys: R record line, D date line, T time line; d and t the date and time in a record. */
	private void useTestKeys() throws Exception {
		String[] keys = keys();
		// Cloned before the first write, so restore() can undo all five changes.
		savedKeys = keys.clone();
		keys[18] = "R";
		keys[13] = "D";
		keys[16] = "T";
		keys[10] = "d";
		keys[11] = "t";
	}

	/**
	 * Every match gets its own court and teams; only the day and the time differ.
	 */
	private static Match match(int day, int hour, int minute) {
		Court court = new Court("c");
		return new Match(new Team("a", court), new Team("b", court), court,
				new CalendarValue(2024, Calendar.MAY, day, hour, minute), 0, null, new Toggle());
	}

	private static int hourOf(Match m) {
		return m.getSlot().get(Calendar.HOUR_OF_DAY);
	}

	@Test
	void groupsMatchesByDayInTimeOrder() {
		ImportPanel panel = new ImportPanel(null, new ProfileSettings());
		Tournament t = new Tournament(new NodeData("p", tmp.toString()), "t");
		// Not in order: 2 May 00:00, 1 May 23:59, 1 May 09:00, 2 May 13:00.
		Vector matches = new Vector(Arrays.asList(match(2, 0, 0), match(1, 23, 59), match(1, 9, 0), match(2, 13, 0)));

		// Expected result: two days, each sorted by time. Day one is 9:00 then 23:59, and day two
		// is 0:00 then 13:00; 23:59 stays on day one.
		Match[][] days = panel.groupMatches(matches, t);

		assertEquals(2, days.length);
		assertEquals(9, hourOf(days[0][0]));
		assertEquals(23, hourOf(days[0][1]));
		assertEquals(0, hourOf(days[1][0]));
		assertEquals(13, hourOf(days[1][1]));
		assertEquals(1, days[0][1].getSlot().get(Calendar.DAY_OF_MONTH));
		// Grouping also records the two dates on the tournament.
		assertEquals(2, t.getDates().length);
		// The input vector keeps its order: element 1 is still the 23:59 match.
		assertEquals(23, hourOf((Match) matches.elementAt(1)));
	}

	@Test
	void rowsKeepTheOrderOfLineTypes() throws Exception {
		useTestKeys();
		ProfileSettings settings = new ProfileSettings();
		// The first line type becomes R, the test's record key.
		settings.getFieldOrder().setElementAt("R", 0);
		ImportPanel panel = new ImportPanel(null, settings);

		// After the listener runs, the panel has a second row to edit.
		new FirstButtonListener(panel).actionPerformed(null);
		RowPanel second = (RowPanel) panel.getRows().elementAt(1);
		((JComboBox) second.getComponent(1)).setSelectedIndex(1);
		// Removing row 0 drops R, so the saved order holds only D, which was chosen at index 1 in
		// the second row's combo.
		panel.removeRow(0);

		assertEquals(Arrays.asList("D"), settings.getFieldOrder());
		assertEquals(1, panel.getRows().size());
	}

	private NodeData openProject() {
		// Skips the test, rather than failing it, when no display is present.
		assumeFalse(GraphicsEnvironment.isHeadless());
		savedPrefs = AppModel.prefs;
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		model = new AppModel();
		AppController.getInstance(true).getFrames().addFrame(model);
		// Opens the folder cup in the temporary directory; the model's current node is the project
		// the imports go into.
		model.open(tmp.resolve("cup").toFile());
		// From here on, any report throws IllegalStateException through the logger.
		MessageLogger.getInstance().addMessageLogListener(stop);
		return model.getCurrent();
	}

	private ImportPanel importPanel(NodeData project, ProfileSettings settings) {
		// The editor controller ties the panel to the project and to its tree node.
		EditorController controller = new EditorController(project, model, AppModel.findNode(project));
		return new ImportPanel(controller, settings);
	}

	/** A record format of one blank: every hidden key reads the whole line; date and time from its start. */
	private static ProfileSettings oneRecordPerLine() {
		ProfileSettings settings = new ProfileSettings();
		settings.setDateFormat("yyyy-MM-dd");
		// For example, from 2024-05-01 09:30 Lions v Bears both formats read 1 May, and the time
		// format also reads 09:30.
		settings.setTimeFormat("yyyy-MM-dd HH:mm");
		settings.setRecordFormat(" ");
		return settings;
	}

	/**
	 * Writes the text to a file in the temporary directory and returns the path that importFile
	 * takes.
	 */
	private String file(String name, String text) throws Exception {
		Path p = tmp.resolve(name);
		Files.writeString(p, text);
		return p.toString();
	}

	@Test
	void theProjectMenuOpensTheEditorOfTheSelectedProject() {
		NodeData project = openProject();
		// The project selected in the tree is the one the menu item opens an editor for.
		model.getTree().setSelectionPath(new TreePath(AppModel.findNode(project).getPath()));
		JMenu menu = model.getJMenuBar().getMenu(0);
		for (int i = 0; i < menu.getItemCount(); i++)
			if (menu.getItem(i).getText().startsWith("Edit formats"))
				menu.getItem(i).doClick();

		EditorController editor = null;
		// Finds the visible frame whose first content component is an editor, disposes that frame
		// and keeps the editor to check its node.
		for (Window w : Window.getWindows())
			if (w.isVisible() && w instanceof JFrame && ((JFrame) w).getContentPane().getComponent(0) instanceof EditorController) {
				editor = (EditorController) ((JFrame) w).getContentPane().getComponent(0);
				w.dispose();
			}
		// If no frame matched, editor is null and this line fails the test with
		// NullPointerException.
		assertSame(project, editor.getNodeData());
	}

	@Test
	void importsMatchesOfTwoDaysIntoANewTournament() throws Exception {
		NodeData project = openProject();
		ProfileSettings settings = oneRecordPerLine();
		String path = file("m.txt", "2024-05-02 10:00 Lions v Wolves\n2024-05-01 14:30 Eagles v Wolves\n"
				+ "2024-05-01 09:30 Lions v Bears\n");

		importPanel(project, settings).importFile("m.txt", path);

		// The import makes one tournament with its days sorted: 1 May with 9:30 then 14:30, then 2
		// May with 10:00.
		assertEquals(1, project.getTournaments().size());
		Tournament t = project.getTournaments().elementAt(0);
		Match[][] days = t.getMatches();
		assertEquals(2, days.length);
		assertEquals(2, days[0].length);
		assertEquals(9, hourOf(days[0][0]));
		assertEquals(14, hourOf(days[0][1]));
		assertEquals(10, hourOf(days[1][0]));
		assertEquals(3, t.getCourts().length);
		assertEquals(3, t.getTeams().length);
		// The tournament also becomes the first child of the project's tree node and is saved as a
		// file under the project path.
		DefaultMutableTreeNode node = AppModel.findNode(project);
		assertSame(t, ((DefaultMutableTreeNode) node.getChildAt(0)).getUserObject());
		assertTrue(WindowUtil.fileOf(t, new File(project.getPath())).isFile());
	}

	@Test
	void readsDateTimeAndRecordLinesInTheirOrder() throws Exception {
		NodeData project = openProject();
		useTestKeys();
		ProfileSettings settings = new ProfileSettings();
		settings.setDateFormat("yyyy-MM-dd HH:mm");
		settings.setTimeFormat("HH:mm");
		settings.setRecordFormat(" ");
		Vector order = settings.getFieldOrder();
		order.removeAllElements();
		// Line types repeat in this order: one date line, then a time-and-record pair twice.
		order.addAll(Arrays.asList("D", "T", "R", "T", "R"));
		// Each record takes its time from the time line just before it, on the date of the last
		// date line. So Lions v Bears is at 14:30 and Eagles v Wolves at 09:15 on 1 May, even
		// though the date line carries 12:00.
		String path = file("m.txt", "2024-05-01 12:00\n14:30\nLions v Bears\n09:15\nEagles v Wolves\n"
				+ "2024-05-02 08:00\n16:45\nLions v Wolves\n10:00\nBears v Eagles\n");

		importPanel(project, settings).importFile("m.txt", path);

		Match[][] days = project.getTournaments().elementAt(0).getMatches();
		assertEquals(2, days.length);
		// Sorted within each day: 09:15 before 14:30 on day 1, and 10:00 before 16:45 on day 2.
		int[][] expected = { { 9, 15, 1 }, { 14, 30, 1 }, { 10, 0, 2 }, { 16, 45, 2 } };
		Match[] all = { days[0][0], days[0][1], days[1][0], days[1][1] };
		for (int i = 0; i < all.length; i++) {
			Calendar c = all[i].getSlot();
			assertEquals(expected[i][0], c.get(Calendar.HOUR_OF_DAY));
			assertEquals(expected[i][1], c.get(Calendar.MINUTE));
			assertEquals(expected[i][2], c.get(Calendar.DAY_OF_MONTH));
		}
	}

	@Test
	void anEmptyFileOrAMalformedLineIsReportedAndAddsNothing() throws Exception {
		NodeData project = openProject();
		ProfileSettings settings = oneRecordPerLine();
		ImportPanel panel = importPanel(project, settings);
		String empty = file("empty.txt", "");
		String bad = file("bad.txt", "2024-05-01 09:30 Lions v Bears\nnot a match\n");

		// The throwing listener turns each report into IllegalStateException. The bad file's first
		// line is valid, yet nothing from that file is kept.
		assertThrows(IllegalStateException.class, () -> panel.importFile("empty.txt", empty));
		assertThrows(IllegalStateException.class, () -> panel.importFile("bad.txt", bad));
		// Neither file leaves a tournament or a tree node behind.
		assertEquals(0, project.getTournaments().size());
		assertEquals(0, AppModel.findNode(project).getChildCount());
	}
}
