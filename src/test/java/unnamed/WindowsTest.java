/*
 * Drives the main window's menus on a saved project with two tournaments and checks the windows
 * they open. open() swaps AppModel.prefs for a throw-away preferences node, clears the shared
 * AppContext selection and registers a new main window. It then opens a project under the temp
 * directory and adds two tournaments: Autumn with no teams, and Spring with three teams, one court
 * and three matches. Helpers select a tree node, click a menu item by caption, find windows by
 * title or class and find components by type and caption. close() disposes every other window and
 * restores the preferences and the selection, so one test's windows and choices do not reach the
 * next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The windows the menus open, on a project with two tournaments (needs a display: xvfb-run). */
@ExtendWith(OnEventThread.class)
class WindowsTest {

	@TempDir
	Path tmp;

	/**
	 * The preferences node in use before the test, put back by close().
	 */
	private Preferences saved;
	/**
	 * Stays null when a test was skipped for lack of a display, which close() checks.
	 */
	private AppModel model;
	private NodeData project;
	private Tournament spring;
	private Tournament autumn;
	private Team lions;

	@BeforeEach
	void open() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		saved = AppModel.prefs;
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		// The tournament chosen by name lives in the shared AppContext, so it is cleared before
		// each test.
		AppContext.getInstance().select(null);
		model = new AppModel();
		AppController.getInstance(true).getFrames().addFrame(model);
		model.open(tmp.resolve("cup").toFile());
		project = model.getCurrent();
		// Added first, so Autumn is the project's first tournament and is the one chosen when the
		// project itself is selected.
		autumn = new Tournament(project, "Autumn");
		spring = new Tournament(project, "Spring");
		lions = new Team("Lions");
		Team tigers = new Team("Tigers"), bears = new Team("Bears");
		spring.addTeam(lions);
		spring.addTeam(tigers);
		spring.addTeam(bears);
		spring.addCourt(new Court("North"));
		Match played = new Match(lions, tigers, null, null, 1, spring, null);
		played.setFirstScore(2);
		played.setSecondScore(0);
		Match draw = new Match(bears, tigers, null, null, 2, spring, null);
		draw.setFirstScore(0);
		draw.setSecondScore(0);
		// Round one holds Lions' 2:0 win over Tigers; round two holds the 0:0 draw and Lions
		// against Bears, still unplayed: three matches, two of them played.
		spring.setMatches(new Match[][] { { played }, { draw, new Match(lions, bears, null, null, 3, spring, null) } });
		project.getTournaments().add(autumn);
		project.getTournaments().add(spring);
		model.refreshTree();
	}

	@AfterEach
	void close() throws Exception {
		// Nothing was opened when the display assumption skipped the test.
		if (model == null)
			return;
		// Disposes the windows the test left open, so a later title lookup cannot find them.
		for (Window w : Window.getWindows())
			if (w != model)
				w.dispose();
		AppController.getInstance(true).getFrames().removeFrame(model);
		model.dispose();
		AppModel.prefs.removeNode();
		AppModel.prefs = saved;
		AppContext.getInstance().select(null);
	}

	/**
	 * A project is its own tree node, and a tournament is the child at its index in the project's
	 * list, so the tree must have been refreshed after that list changed.
	 */
	private void select(Object userObject) {
		DefaultMutableTreeNode node = AppModel.findNode(userObject);
		if (!(userObject instanceof NodeData))
			node = (DefaultMutableTreeNode) node.getChildAt(project.getTournaments().indexOf(userObject));
		model.getTree().setSelectionPath(new TreePath(node.getPath()));
	}

	/**
	 * Looks only at the top-level items of each menu, skipping the null entries; the test fails
	 * with the caption when nothing matches.
	 */
	private void click(String caption) {
		JMenuBar bar = model.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++)
				if (menu.getItem(j) != null && menu.getItem(j).getText().equals(caption)) {
					menu.getItem(j).doClick();
					return;
				}
		}
		throw new AssertionError(caption);
	}

	/** The window shown last whose title is given. */
	private static Window window(String title) {
		// Each match replaces the last, so the last matching window in getWindows order is
		// returned; a window that is neither Frame nor Dialog never matches.
		Window found = null;
		for (Window w : Window.getWindows())
			if (w.isShowing() && title.equals(w instanceof java.awt.Frame ? ((java.awt.Frame) w).getTitle()
					: w instanceof java.awt.Dialog ? ((java.awt.Dialog) w).getTitle() : null))
				found = w;
		if (found == null)
			throw new AssertionError(title);
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// With text null the first component of the type is taken; otherwise only a button of
			// that type with that caption matches.
			if (type.isInstance(child) && (text == null || child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())))
				return (T) child;
			if (child instanceof Container) {
				T t = find((Container) child, type, text);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/**
	 * Flushed twice, so that work queued while the first flush runs also finishes before the
	 * caller checks.
	 */
	private static void press(Container c, String caption) throws Exception {
		find(c, AbstractButton.class, caption).doClick();
		OnEventThread.flush();
		OnEventThread.flush();
	}

	@Test
	void detailsShowTheProjectAndRenameIt() throws Exception {
		// Project details lists both tournaments; row 1 is Spring, with 3 in column 1.
		select(spring);
		click("Details...");
		Window w = window("Project details");
		JTable table = find(w, JTable.class, null);
		assertEquals(2, table.getRowCount());
		assertEquals("Spring", table.getValueAt(1, 0));
		assertEquals(3, table.getValueAt(1, 1));

		JTextField name = find(w, JTextField.class, null);
		// A blank name is refused, so the project keeps its name cup.
		name.setText("  ");
		press(w, "Apply");
		assertEquals("cup", project.getName());
		name.setText("Summer cup");
		press(w, "Apply");
		assertEquals("Summer cup", project.getName());
		assertTrue(project.isDirty());
		// Spring is removed outside the window, and the change shows only after Refresh.
		project.getTournaments().remove(spring);
		press(w, "Refresh");
		assertEquals(1, table.getRowCount());
		// After Save all and Reload all, and in a fresh main window on the same preferences node,
		// the new name is still there.
		click("Save all");
		click("Reload all");
		assertEquals("Summer cup", AppModel.getProjects(model).elementAt(0).toString());
		AppModel again = new AppModel();
		assertEquals("Summer cup", AppModel.getProjects(again).elementAt(0).toString());
		again.dispose();
	}

	@Test
	void theTournamentsWindowsRefreshShowsTheTournamentsAddedSince() throws Exception {
		select(project);
		click("Tournaments window");
		// The tournament is added through the main menu; the open window shows the third row only
		// after its own Refresh.
		Window w = showing(TournamentsWindow.class);
		click("Add tournament");
		press(w, "Refresh");
		assertEquals(3, find(w, JTable.class, null).getRowCount());
	}

	@Test
	void theItemListListsTheProjectsTournamentsAndChoosesOne() throws Exception {
		select(project);
		click("Item list...");
		Window w = window("Items");
		JList list = find(w, JList.class, null);
		list.setSelectedIndex(0);
		// Remove takes the entry out of this list only: Refresh brings both tournaments back.
		press(w, "Remove");
		assertEquals(1, list.getModel().getSize());
		press(w, "Refresh");
		assertEquals(2, list.getModel().getSize());
		list.setSelectedValue("Spring", false);
		// Choose disposes the window and makes Spring the selected tournament.
		press(w, "Choose");
		assertFalse(w.isDisplayable());
		assertSame(spring, TournamentChooser.selected(model));
	}

	@Test
	void withTheProjectSelectedTheTournamentItemsTakeItsFirstTournament() throws Exception {
		select(project);
		// With the project selected, each item opens its window for Autumn, the first tournament;
		// the schedule window is disposed so that the next lookup by that title finds the match
		// window.
		click("Schedule...");
		window("Autumn").dispose();
		click("Match tables...");
		assertTrue(window("Autumn") instanceof MatchWindow);
		click("Tournament setup...");
		assertTrue(find(window("Autumn"), FileListPanel.class, null) != null);
		click("Start hours by weekday...");
		OnEventThread.flush();
		// The weekday start hours window has an empty title; window() fails the test if none is
		// showing.
		window("");
	}

	@Test
	void theChooserSelectsTheTournamentByNameAndCloseLetsGo() throws Exception {
		select(project);
		click("Choose tournament...");
		Window w = window("Choose tournament");
		JList list = find(w, JList.class, null);
		// Select with nothing chosen in the list clears the chosen name.
		list.clearSelection();
		press(w, "Select");
		assertNull(AppContext.getInstance().getSelection());

		list.setSelectedValue("Spring", false);
		press(w, "Select");
		assertEquals("Spring", AppContext.getInstance().getSelection());
		// Choosing by name also selects that tournament's node in the tree.
		assertSame(spring, ((DefaultMutableTreeNode) model.getTree().getLastSelectedPathComponent()).getUserObject());

		// Close clears the chosen name as well as disposing the window.
		press(w, "Close");
		assertFalse(w.isDisplayable());
		assertNull(AppContext.getInstance().getSelection());
	}

	@Test
	void theSelectedTournamentIsTheTreesThenTheOneChosenByNameThenTheFirst() {
		select(project);
		// Project selected and no name chosen: the first tournament, Autumn.
		assertSame(autumn, TournamentChooser.selected(model));
		AppContext.getInstance().select("Spring");
		// A chosen name wins over the project's first tournament.
		assertSame(spring, TournamentChooser.selected(model));
		select(autumn);
		// A tournament selected in the tree wins over the chosen name.
		assertSame(autumn, TournamentChooser.selected(model));
		// An unknown name falls back to the project's first tournament.
		AppContext.getInstance().select("Winter");
		select(project);
		assertSame(autumn, TournamentChooser.selected(model));

		// With no tournaments left there is nothing to choose, yet with nothing selected in the
		// tree projectOf still returns the project.
		project.getTournaments().clear();
		assertNull(TournamentChooser.selected(model));
		model.getTree().clearSelection();
		assertSame(project, TournamentChooser.projectOf(model));
	}

	@Test
	void clearResultsClosedWithoutAnAnswerKeepsTheResults() throws Exception {
		select(spring);
		click("Match tables...");
		Window w = window("Spring");
		// The question from Clear results is closed without an answer, and Lions' score of 2 in
		// the first match must remain.
		assertTrue(OnEventThread.answeringMessages(() -> {
			find(w, AbstractButton.class, "Clear results").doClick();
			OnEventThread.flush();
		}));
		assertEquals(2, spring.getMatches()[0][0].getFirstScore());
	}

	@Test
	void theMatchesWindowListsTheSelectedTournamentsMatchesWithTheirResults() throws Exception {
		select(spring);
		click("Matches...");
		JTable table = null;
		// This window is found as the showing window other than the main one that holds a table.
		for (Window w : Window.getWindows())
			if (w.isShowing() && find(w, JTable.class, null) != null && w != model)
				table = find(w, JTable.class, null);
		// One row per match, results shown as first : second; the unplayed match shows an empty
		// string.
		assertEquals(3, table.getRowCount());
		assertEquals("Lions", table.getValueAt(0, 2));
		assertEquals("2 : 0", table.getValueAt(0, 5));
		assertEquals("0 : 0", table.getValueAt(1, 5));
		assertEquals("", table.getValueAt(2, 5));
	}

	@Test
	void theSettingsEditorWritesTheValuesAndRefusesADayEndingBeforeItStarts() throws Exception {
		select(spring);
		click("Tournament settings...");
		EditorPanel panel = find(window("Tournament settings"), EditorPanel.class, null);
		// A dialog is built around the settings panel so that apply() can be called directly and
		// its result read.
		EditorDialog dialog = new EditorDialog(EditorPanel.getFrame(panel), panel);
		JSpinner[] s = new JSpinner[7];
		int n = 0;
		// Spinners are collected in layout order; the assertions below show 0 is the round count,
		// 1 the start hour and 3 the end hour.
		for (Component c : ((Container) dialog.getContentPane().getComponent(0)).getComponents())
			if (c instanceof JSpinner)
				s[n++] = (JSpinner) c;
		s[0].setValue(5);
		s[1].setValue(20);
		s[3].setValue(19);
		// An end hour of 19 before a start hour of 20 is refused and nothing is written, so the
		// start hour stays 8.
		assertFalse(runApply(dialog));
		assertEquals(8, spring.getStartHour());
		s[3].setValue(23);
		assertTrue(runApply(dialog));
		assertEquals(5, spring.getRoundCount());
		assertEquals(20, spring.getStartHour());
		assertEquals(23, spring.getEndHour());
		// Applying the settings leaves the existing matches in place.
		assertEquals(2, spring.getMatches().length, "the matches stay");
		spring.addDate(new CalendarValue(2027, 2, 6));
		// With a date added, generating the schedule puts the first match at the 20 o'clock start.
		click("Generate schedule");
		assertEquals(20, spring.getMatches()[0][0].getSlot().get(java.util.Calendar.HOUR_OF_DAY));
	}

	/** apply() with its message box answered. */
	private static boolean runApply(EditorDialog dialog) throws Exception {
		// A one-element array lets the lambda hand back apply's result.
		boolean[] ok = new boolean[1];
		OnEventThread.answeringMessages(() -> ok[0] = dialog.apply());
		return ok[0];
	}

	@Test
	void theStatusCountsThePlayedMatchesOfAllOrOfTheTypedTeam() throws Exception {
		select(spring);
		click("Status...");
		StatusFrame f = (StatusFrame) window("Status");
		OnEventThread.flush();
		// The picture, the content pane's second child, has been laid out with a height.
		assertTrue(f.getContentPane().getComponent(1).getHeight() > 0, "the picture is shown");
		// Two of the three matches have scores; Lions have played one of their two.
		assertEquals("Spring: 2 of 3 matches played", StatusFrame.summaryOf(spring, ""));
		assertEquals("Lions: 1 of 2 matches played", StatusFrame.summaryOf(spring, "Lions"));
		press(f, "Close");
		assertFalse(f.isDisplayable());
	}

	@Test
	void theResultsListFiltersByTeamAndPlayedOnlyWhileTheFilterIsOn() throws Exception {
		select(spring);
		click("Results list...");
		// The results list window has an empty title.
		Window w = window("");
		ListHolder h = find(w, ListHolder.class, null);
		JList list = ListHolder.getList(h);
		assertEquals(3, list.getModel().getSize());
		find(h.togglePanel, JTextField.class, null).setText("Lions");
		find(h.togglePanel, JCheckBox.class, null).setSelected(true);
		// The filter is on only while togglePanel sits in the holder; the next press removes it
		// and shows all three lines again.
		press(h, "Filter");
		assertTrue(h.togglePanel.getParent() == h);
		// Lions and played only: just the 2:0 match remains.
		assertEquals(1, list.getModel().getSize());
		assertEquals("Lions  2 : 0  Tigers", list.getModel().getElementAt(0));
		press(h, "Filter");
		assertNull(h.togglePanel.getParent());
		assertEquals(3, list.getModel().getSize());
	}

	@Test
	void aResultEnteredFromTheResultsListShowsInItsLine() throws Exception {
		// The third line is the unplayed Lions and Bears match, given a slot here.
		spring.getMatches()[1][1].setSlot(new CalendarValue(2027, 0, 9, 10, 0));
		select(spring);
		click("Results list...");
		ListHolder h = find(window(""), ListHolder.class, null);
		JList list = ListHolder.getList(h);
		list.setSelectedIndex(2);
		press(h, "Enter result...");
		Window match = showing(PairDialog.class);
		press(match, "Teams...");
		assertTrue(find(showing(DetailDialog.class), JTextArea.class, null).getText().contains("Bears (Spring)"));
		List<JTextField> fields = new ArrayList<>();
		// Each field is removed from its parent once found, so the next find returns the next
		// field; fields 1 and 2 take the two scores.
		for (JTextField f = find(match, JTextField.class, null); f != null; f = find(match, JTextField.class, null)) {
			fields.add(f);
			f.getParent().remove(f);
		}
		fields.get(1).setText("1");
		fields.get(2).setText("4");
		press(match, "OK");
		// The line now shows the 1:4 result.
		assertEquals("Lions  1 : 4  Bears", list.getModel().getElementAt(2));
	}

	/**
	 * The first showing window of the class; the test fails, naming the class, when there is none.
	 */
	private static Window showing(Class<? extends Window> type) {
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing())
				return w;
		throw new AssertionError(type);
	}

	@Test
	void aNameRemovedFromTheTeamsAndThePlayersLeavesTheTournamentForTheTeamsTable() throws Exception {
		// Tigers is also a player, so it should return to the model's team map only once it is
		// gone from both lists.
		spring.addPlayer("Tigers");
		select(spring);
		click("Tournament setup...");
		FileListPanel p = find(window("Spring"), FileListPanel.class, null);
		JList teams = FileListPanel.primaryList(p);
		teams.setSelectedIndices(new int[] { 0, 1 });
		press(p, "Remove");
		// Lions and Tigers leave the tournament; Lions is back in the model's team map, but Tigers
		// is not while it is still a player.
		assertEquals("[Bears]", java.util.Arrays.toString(spring.getTeams()));
		assertEquals(1, teams.getModel().getSize());
		assertTrue(model.getTeams().containsKey("Lions"));
		assertFalse(model.getTeams().containsKey("Tigers"));
		assertTrue(spring.isDirty());
		// The players list is the panel's second child.
		app.ui.LabeledListPanel players = (app.ui.LabeledListPanel) p.getComponent(1);
		players.getList().setSelectedIndex(0);
		players.getButton().doClick();
		OnEventThread.flush();
		// Once Tigers is removed as a player too, it is back in the model's team map.
		assertEquals(0, spring.getPlayers().size());
		assertTrue(model.getTeams().containsKey("Tigers"));
	}

	@Test
	void theScheduleWindowSavesItsTournamentAndCloses() throws Exception {
		select(autumn);
		click("Schedule...");
		Window w = window("Autumn");
		File file = WindowUtil.fileOf(autumn, new File(project.getPath()));
		// No file exists before Save, and Save writes it at the path WindowUtil.fileOf gives.
		assertFalse(file.exists());
		press(w, "Save");
		assertTrue(file.isFile());
		press(w, "Close");
		assertFalse(w.isShowing());
	}

	@Test
	void editInDataTabChoosesTheTypeOfTheTableShown() throws Exception {
		select(spring);
		model.activate();
		Container tab0 = (Container) model.getTabs().getComponentAt(0);
		JComboBox view = find(tab0, JComboBox.class, null);
		view.setSelectedIndex(1);
		assertEquals(1, find(tab0, JTable.class, null).getRowCount(), "the courts of the selected tournament");
		// Edit in data tab switches to tab 1 and sets the type combo to the index of the view
		// shown; view 1 lists the courts, here Spring's one court.
		press(tab0, "Edit in data tab");
		assertEquals(1, model.getTabs().getSelectedIndex());
		assertEquals(1, model.getControlPanel().getTypeCombo().getSelectedIndex());
		model.getTabs().setSelectedIndex(0);
		view.setSelectedIndex(0);
		press(tab0, "Edit in data tab");
		assertEquals(0, model.getControlPanel().getTypeCombo().getSelectedIndex());
		view.setSelectedIndex(2);
		press(tab0, "Edit in data tab");
		assertEquals(2, model.getControlPanel().getTypeCombo().getSelectedIndex());
	}

	@Test
	void removeSelectedTakesTheEntriesOutOfTheChosenTable() throws Exception {
		// The list shows the model's team map once reset; row 1 is Lions, as the remaining Bears
		// shows.
		model.getTeams().put("Lions", lions);
		model.getTeams().put("Bears", new Team("Bears"));
		ControlPanel panel = model.getControlPanel();
		panel.reset();
		ControlPanel.list(panel).setSelectedIndex(1);
		// The entry leaves both the model's map and the list.
		press(panel, "Remove selected");
		assertEquals(1, model.getTeams().size());
		assertTrue(model.getTeams().containsKey("Bears"));
		assertEquals(1, ControlPanel.list(panel).getModel().getSize());
	}
}
