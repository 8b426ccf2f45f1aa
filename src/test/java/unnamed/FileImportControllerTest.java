/*
 * Checks the importer of delimited text files: its tag menu and its add button, and, with a
 * display, how each kind turns rows into teams, courts, alias, subject or config entries on a
 * fresh AppModel. Window tests call open(), which builds a model with its own preferences node,
 * puts the importer in a JFrame, writes the lines to a temporary file and sets kind, separator and
 * tags. importAnsweringErrors() then runs the import while closing any message box. close()
 * disposes the frame and dialogs, unregisters and disposes the model and restores the saved
 * preferences, so the next test starts on a new model.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.prefs.Preferences;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.api.extension.ExtendWith;

/** The import of delimited files into the main window's tables (the imports need a display: xvfb-run). */
@ExtendWith(OnEventThread.class)
class FileImportControllerTest {

	/**
	 * JUnit makes this directory for each test and deletes it afterwards; the import files are
	 * written into it.
	 */
	@TempDir
	Path tmp;

	/**
	 * The preferences node that was in use before newModel() swapped in a test node; close() puts
	 * it back.
	 */
	private Preferences saved;
	private AppModel model;
	private JFrame frame;
	/**
	 * Set by open() and used by importAnsweringErrors(), so it is always the importer of the
	 * latest open() call.
	 */
	private FileImportController importer;

	/**
	 * Reads a private field of the controller by reflection; a wrong name throws
	 * NoSuchFieldException and fails the test.
	 */
	private static Object field(FileImportController c, String name) throws Exception {
		Field f = FileImportController.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(c);
	}

	private static JComboBox combo(FileImportController c, String name) throws Exception {
		return (JComboBox) field(c, name);
	}

	@Test
	void eachTagItemInsertsTheTagItShowsAndEveryTagOfItsKindHasOne() throws Exception {
		FileImportController c = new FileImportController(null, null);
		// The test takes these templates in the order of typeCombo indices 0 to 4, so
		// templates[kind] holds the tag keys of the kind selected below.
		Hashtable[] templates = { c.createEntryTemplate(), c.createTopicTemplate(), c.createAliasTemplate(),
				c.createSubjectTemplate(), c.createKeywordTemplate() };
		JTextField tags = FileImportController.getKeywordsField(c);
		for (int kind = 0; kind < templates.length; kind++) {
			combo(c, "typeCombo").setSelectedIndex(kind);
			Set reached = new HashSet();
			// The menu is built after each kind is chosen, and the field is emptied before each
			// click, so the field then holds just the tag that item inserted.
			for (Component item : c.createContextMenu(null).getComponents()) {
				tags.setText("");
				((JMenuItem) item).doClick(0);
				String tag = tags.getText();
				// The item's text must begin with the tag it inserted; the message names the kind
				// and the tag.
				assertTrue(((JMenuItem) item).getText().startsWith(tag), kind + ": " + tag);
				// Besides the template keys, only the skip and blank tags may appear.
				assertTrue(templates[kind].containsKey(tag) || tag.equals(Labels.skipTag) || tag.equals(Labels.blankTag),
						kind + ": " + tag);
				reached.add(tag);
			}
			// Every template key must be reachable from some item; extra tags such as skip and
			// blank do not fail this check.
			assertTrue(reached.containsAll(templates[kind].keySet()), kind + ": " + reached);
		}
	}

	@Test
	void addIsEnabledOnlyWithAFileAndTags() throws Exception {
		FileImportController c = new FileImportController(null, null);
		JButton add = (JButton) field(c, "addButton");
		// Neither a file nor tags are set yet, so the button starts disabled.
		assertFalse(add.isEnabled());
		FileImportController.getKeywordsField(c).setText(Labels.primaryTopic);
		assertFalse(add.isEnabled());
		// The file need not exist: a non-empty path together with tags is enough to enable the
		// button.
		FileImportController.getFileField(c).setText(tmp.resolve("a.txt").toString());
		assertTrue(add.isEnabled());
		// Clearing the tags disables it again, so the button follows both fields in both
		// directions.
		FileImportController.getKeywordsField(c).setText("");
		assertFalse(add.isEnabled());
	}

	@AfterEach
	void close() {
		if (frame != null)
			frame.dispose();
		// Dialogs left by an import, the result dialog among them, are disposed so that the next
		// test's window scans do not find them.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog || w instanceof ResultDialog)
				w.dispose();
		// A test that never built a model has nothing more to undo.
		if (model == null)
			return;
		AppController.getInstance(true).getFrames().removeFrame(model);
		model.dispose();
		// Removes the test node from the user preferences; an exception here means the node no
		// longer exists.
		try {
			AppModel.prefs.removeNode();
		} catch (Exception e) {
			// already gone
		}
		AppModel.prefs = saved;
	}

	private void newModel() {
		saved = AppModel.prefs;
		// A node named from the nano clock gives each test its own settings, apart from the user's
		// preferences and from other tests.
		AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
		model = new AppModel();
		// Registering the frame lets close() remove it again.
		AppController.getInstance(true).getFrames().addFrame(model);
	}

	/** The importer in a window of its own over a new main window, with the kind, a tab and the tags chosen. */
	private FileImportController open(int kind, String tags, String... lines) throws Exception {
		// Skips the test, rather than failing it, when no display is present.
		assumeFalse(GraphicsEnvironment.isHeadless());
		if (model == null)
			newModel();
		// A second open() in one test replaces the window but keeps the model, so the second
		// import writes into the same tables.
		if (frame != null)
			frame.dispose();
		importer = new FileImportController(null, model);
		frame = new JFrame();
		frame.getContentPane().add(importer.getComponent());
		frame.pack();
		Path file = tmp.resolve("index.txt");
		// Each argument becomes one line of the file.
		Files.write(file, Arrays.asList(lines));
		combo(importer, "typeCombo").setSelectedIndex(kind);
		// Subtype 1 is the separator these tests write as tabs;
		// theDefaultSeparatorSplitsAtWhiteSpace switches to index 0 afterwards.
		combo(importer, "subtypeCombo").setSelectedIndex(1);
		// The tags name the columns in order, one tag per field.
		FileImportController.getKeywordsField(importer).setText(tags);
		FileImportController.getFileField(importer).setText(file.toString());
		return importer;
	}

	/** Imports, answering the error message if one comes; returns whether one came. */
	private boolean importAnsweringErrors() throws Exception {
		// The import runs on this thread while a helper thread closes message boxes, so a modal
		// error box cannot block the test.
		return OnEventThread.answeringMessages(importer::importIndexFile);
	}

	/**
	 * After a successful import, the main window shows tab 1 with the imported kind selected, its
	 * list holds the new keys, and the importer's frame has been disposed.
	 */
	private void assertListedOnTab1(int kind, String... keys) {
		assertEquals(1, model.getTabs().getSelectedIndex());
		assertEquals(kind, model.getControlPanel().getTypeCombo().getSelectedIndex());
		JList list = ControlPanel.list(model.getControlPanel());
		Set shown = new HashSet();
		for (int i = 0; i < list.getModel().getSize(); i++)
			shown.add(list.getModel().getElementAt(i).toString());
		// containsAll lets the list hold more entries than the imported ones.
		assertTrue(shown.containsAll(Arrays.asList(keys)), shown.toString());
		assertFalse(frame.isDisplayable());
	}

	@Test
	void entriesBecomeTeamsWithTheirTypeAsCourt() throws Exception {
		// Column 1 is the team, column 2 its type, which becomes the team's court, and columns 3
		// and 4 are topics that become config entries.
		open(0, "primaryTopic typeName topics topics", "Lions\tSenior\tred\tfast", "Tigers\tSenior\tblue\t",
				"Bears\tJunior\tred\tslow");
		assertFalse(importAnsweringErrors());
		Team lions = (Team) model.getTeams().get("Lions");
		assertEquals("Senior", lions.getCourt().getName());
		assertEquals("Junior", ((Team) model.getTeams().get("Bears")).getCourt().getName());
		assertTrue(model.getCourts().containsKey("Senior"));
		assertTrue(model.getConfigEntries().keySet().containsAll(Arrays.asList("red", "fast", "blue", "slow")));
		assertListedOnTab1(0, "Lions", "Tigers", "Bears");
	}

	@Test
	void topicsBecomeCourts() throws Exception {
		// Column 2 becomes the court's type and column 3 its description; for example, Field B
		// gets outdoor and south.
		open(1, "primaryTopic topicType secondaryPart", "Hall A\tindoor\tnorth", "Field B\toutdoor\tsouth",
				"Hall C\tindoor\teast");
		assertFalse(importAnsweringErrors());
		Court b = (Court) model.getCourts().get("Field B");
		assertEquals("outdoor", b.getType());
		assertEquals("south", b.getDescription());
		assertListedOnTab1(1, "Hall A", "Field B", "Hall C");
	}

	@Test
	void aliasesBecomeAliasEntries() throws Exception {
		// The third row has an empty first alias and an empty key column.
		open(2, "firstAlias lastAlias date firstPart", "Ann\tLee\t2020\tk1", "Bob\tRay\t2021\tk2", "\tSolo\t2022\t");
		assertFalse(importAnsweringErrors());
		assertEquals("k1", ((AliasEntry) model.getAliases().get("Ann Lee")).getKey());
		// Solo's key is empty in the file, so the entry takes the default key.
		assertEquals(DefaultOptions.defaultKey(), ((AliasEntry) model.getAliases().get("Solo")).getKey());
		assertListedOnTab1(2, "Ann Lee", "Bob Ray", "Solo");
	}

	@Test
	void subjectsBecomeSubjectEntries() throws Exception {
		// Each row becomes a subject entry keyed by its first and last alias joined with a blank.
		open(3, "firstAlias lastAlias place note", "Ann\tLee\tOslo\tn1", "Bob\tRay\tRome\tn2", "Cid\tFox\tBern\tn3");
		assertFalse(importAnsweringErrors());
		assertTrue(model.getItems().get("Bob Ray") instanceof SubjectEntry);
		assertListedOnTab1(3, "Ann Lee", "Bob Ray", "Cid Fox");
	}

	@Test
	void keywordsBecomeConfigEntriesShownInTheResultDialogAndTheDataTab() throws Exception {
		open(4, "firstAlias lastAlias heading", "Ann\tLee\tH1", "Bob\tRay\tH2", "Cid\tFox\tH3");
		assertFalse(importAnsweringErrors());
		// Each of the three rows gives one config entry, keyed by the joined names.
		assertEquals("Cid Fox", ((ConfigEntry) model.getConfigEntries().get("Cid Fox")).getKey());
		assertEquals(3, model.getConfigEntries().size());
		boolean results = false;
		// After the import, a ResultDialog must be showing.
		for (Window w : Window.getWindows())
			results |= w instanceof ResultDialog && w.isShowing();
		assertTrue(results);
		assertFalse(frame.isDisplayable());
		// Choosing kind 4 on the control panel must then list all three entries.
		model.getControlPanel().getTypeCombo().setSelectedIndex(4);
		assertEquals(3, ControlPanel.list(model.getControlPanel()).getModel().getSize());
	}

	@Test
	void theDefaultSeparatorSplitsAtWhiteSpace() throws Exception {
		// The first line mixes a blank and a tab and the second has two blanks in a row; with
		// subtype 0, each still splits into three fields.
		open(1, "primaryTopic topicType secondaryPart", "HallA indoor\tnorth", "FieldB  outdoor south");
		// The subtype is changed after open(), so the file is read with the white-space separator.
		combo(importer, "subtypeCombo").setSelectedIndex(0);
		assertFalse(importAnsweringErrors());
		assertEquals("north", ((Court) model.getCourts().get("HallA")).getDescription());
		assertEquals("outdoor", ((Court) model.getCourts().get("FieldB")).getType());
	}

	@Test
	void anEmptyFieldBetweenTwoSeparatorsKeepsTheColumnsInPlace() throws Exception {
		// Hall A has an empty second field, so its type is empty and north stays its description
		// instead of moving into the type.
		open(1, "primaryTopic topicType secondaryPart", "Hall A\t\tnorth", "Hall B\tindoor\tsouth", "Hall C\t\t");
		assertFalse(importAnsweringErrors());
		Court a = (Court) model.getCourts().get("Hall A");
		assertEquals("", a.getType());
		assertEquals("north", a.getDescription());
	}

	@Test
	void aMalformedLineStopsTheImportThereWithAMessage() throws Exception {
		// The second line has no tab, so with the tab separator it lacks its second field. Hall A
		// is kept, Hall C is not read, the tab stays at 0 and the importer window stays open.
		open(1, "primaryTopic topicType", "Hall A\tindoor", "Hall B indoor", "Hall C\tindoor");
		assertTrue(importAnsweringErrors());
		assertTrue(model.getCourts().containsKey("Hall A"));
		assertFalse(model.getCourts().containsKey("Hall C"));
		assertEquals(0, model.getTabs().getSelectedIndex());
		assertTrue(frame.isDisplayable());

		// The same model is reused; an empty team name in the second line stops the team import in
		// the same way.
		open(0, "primaryTopic typeName", "Lions\tSenior", "\tSenior", "Bears\tJunior");
		assertTrue(importAnsweringErrors());
		assertTrue(model.getTeams().containsKey("Lions"));
		assertFalse(model.getTeams().containsKey("Bears"));
	}

	@Test
	void theToolsMenuOpensTheImporterInItsOwnWindow() throws Exception {
		assumeFalse(GraphicsEnvironment.isHeadless());
		newModel();
		// Clicks each item titled Import file... in each menu; JMenu.getItem returns null for
		// separators, so those are skipped.
		for (int m = 0; m < model.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = model.getJMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++)
				if (menu.getItem(i) != null && menu.getItem(i).getText().equals("Import file..."))
					menu.getItem(i).doClick(0);
		}
		JFrame opened = null;
		// The importer must appear as a showing JFrame titled Import file.
		for (Window w : Window.getWindows())
			if (w instanceof JFrame && w.isShowing() && "Import file".equals(((JFrame) w).getTitle()))
				opened = (JFrame) w;
		assertNotNull(opened);
		// Storing the window in frame lets close() dispose it.
		frame = opened;
	}
}
