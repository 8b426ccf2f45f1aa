/*
 * Builds QueryEditorPanel as a user would fill it, runs its query against an in-memory H2
 * database, and checks the result. That result is either rows mapped into the model's tables by
 * the column tags, or an error that gets reported. The database is created once for the class and
 * held open by one connection. Mapping needs a display and swaps the model's preferences node for
 * each test. Errors catches messages from the shared MessageLogger before any dialog opens, and
 * the last test covers ResultTableModel's tag parsing alone.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Vector;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

import gov.nasa.gsfc.util.MessageLogListener;
import gov.nasa.gsfc.util.MessageLogger;

/**
 * The query editor runs the user's SQL on an H2 database in memory through the third
 * connection type (the whole JDBC URL in the database field) and loads the rows into the main
 * window's tables.
 */
class QueryEditorPanelTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory database alive while the JVM runs, so each
	 * panel's own connection sees the tables made here.
	 */
	private static final String URL = "jdbc:h2:mem:qep;DB_CLOSE_DELAY=-1";
	private static final String USER = "sa";
	private static final String PASSWORD = "pw";

	private static Connection keep;

	@BeforeAll
	static void createTables() throws SQLException {
		// The first connection creates the database with this user and password, so a panel using
		// another password is refused.
		keep = DriverManager.getConnection(URL, USER, PASSWORD);
		try (Statement st = keep.createStatement()) {
			st.execute("CREATE TABLE accounts (team VARCHAR(40), club VARCHAR(40), entry VARCHAR(40), remark VARCHAR(40))");
			st.execute("CREATE TABLE groups (court VARCHAR(40), code VARCHAR(40), remark VARCHAR(40), entry VARCHAR(40))");
			st.execute("CREATE TABLE people (first VARCHAR(40), last VARCHAR(40), kind VARCHAR(40), id VARCHAR(40))");
		}
		// Values are given flat, four per row. The second account has a padded name and a NULL
		// entry and remark, and the second person has no first name and no kind.
		insert("INSERT INTO accounts VALUES (?, ?, ?, ?)", "Falcons", "North", "seeded", "founded 1990",
				" Otters ", "South", null, null);
		insert("INSERT INTO groups VALUES (?, ?, ?, ?)", "Centre Court", "CC", "main", "lights");
		insert("INSERT INTO people VALUES (?, ?, ?, ?)", "Ann", "Lee", "coach", "A1", null, "Berg", null, null);
	}

	private static void insert(String sql, String... values) throws SQLException {
		try (PreparedStatement ps = keep.prepareStatement(sql)) {
			// The row width comes from the statement's parameter count, and values.length / n full
			// rows are written.
			int n = ps.getParameterMetaData().getParameterCount();
			for (int row = 0; row < values.length / n; row++) {
				for (int i = 0; i < n; i++)
					ps.setString(i + 1, values[row * n + i]);
				ps.executeUpdate();
			}
		}
	}

	@AfterAll
	static void dropDatabase() throws SQLException {
		keep.close();
	}

	/**
	 * The panel's inputs are private fields, read by name through reflection.
	 */
	private static Object field(QueryEditorPanel p, String name) throws ReflectiveOperationException {
		Field f = QueryEditorPanel.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(p);
	}

	/** A panel as the user fills it: third connection type, the kind, the SQL and one tag per column. */
	static QueryEditorPanel panel(AppModel model, String password, int kind, String sql, String... tags)
			throws ReflectiveOperationException {
		// The parent is null. Index 2 of typeCombo is the third connection type, which takes the
		// whole JDBC URL from the database field.
		QueryEditorPanel p = new QueryEditorPanel(null, model);
		((JComboBox) field(p, "typeCombo")).setSelectedIndex(2);
		((JComboBox) field(p, "sourceCombo")).setSelectedIndex(kind);
		((JTextField) field(p, "userField")).setText(USER);
		((JTextField) field(p, "passwordField")).setText(password);
		((JTextField) field(p, "databaseField")).setText(URL);
		((JTextPane) field(p, "sqlPane")).setText(sql);
		ResultTableModel rows = QueryEditorPanel.getRowModel(p);
		// Each tag gets its own row, with the tag in column 1. Row order matches the column order
		// of the result.
		for (int i = 0; i < tags.length; i++) {
			rows.addRow();
			rows.setValueAt(tags[i], i, 1);
		}
		return p;
	}

	/** Each kind's rows land in their table of the main window (needs a display: xvfb-run). */
	@Nested
	class Mapping {

		private Preferences saved;
		private AppModel model;
		private JFrame frame;

		/**
		 * The frame is never shown; the test only watches whether the editor disposes it.
		 */
		private void open(QueryEditorPanel p) {
			frame = new JFrame();
			frame.getContentPane().add(p.getMainComponent());
		}

		private AppModel model() {
			// The test is skipped without a display. The static preferences are pointed at a fresh
			// node named by nanoTime, so nothing stored reaches the user's own preferences, and
			// close() restores them.
			assumeFalse(GraphicsEnvironment.isHeadless());
			saved = AppModel.prefs;
			AppModel.prefs = Preferences.userRoot().node("unnamed-test-" + System.nanoTime());
			model = new AppModel();
			return model;
		}

		@AfterEach
		void close() throws Exception {
			// A null model means the test was skipped before model() ran, so there is nothing to
			// undo.
			if (model == null)
				return;
			if (frame != null)
				frame.dispose();
			model.dispose();
			AppModel.prefs.removeNode();
			AppModel.prefs = saved;
		}

		/** Runs the query as the Execute button does; kinds 0-3 then show tab 1 with the kind chosen. */
		private void run(int kind, String sql, String... tags) throws Exception {
			QueryEditorPanel p = panel(model(), PASSWORD, kind, sql, tags);
			open(p);
			// Runs the query on the event thread and waits for it to finish.
			SwingUtilities.invokeAndWait(p::runQuery);
			assertFalse(frame.isDisplayable(), "the editor closes after a run");
			assertEquals(1, model.getTabs().getSelectedIndex());
			assertEquals(kind, model.getControlPanel().getTypeCombo().getSelectedIndex());
		}

		@Test
		void accountsBecomeTeamsInTheirCourts() throws Exception {
			// By position, team is tagged as the name, club as the court and entry as a config
			// entry.
			run(0, "SELECT team, club, entry FROM accounts",
					Labels.date, Labels.group, Labels.entries);
			Team falcons = (Team) model.getTeams().get("Falcons");
			assertEquals("North", falcons.getCourt().getName());
			assertTrue(model.getCourts().containsKey("South"));
			assertTrue(model.getConfigEntries().containsKey("seeded"));
			// The padded account is stored under the trimmed name, giving two teams in all.
			assertTrue(model.getTeams().containsKey("Otters"), "values are trimmed, NULL is empty");
			assertEquals(2, model.getTeams().size());
		}

		@Test
		void groupsBecomeCourts() throws Exception {
			run(1, "SELECT court, remark, entry FROM groups",
					Labels.date, Labels.notes, Labels.entries);
			Court court = (Court) model.getCourts().get("Centre Court");
			assertEquals("main", court.getDescription());
			assertEquals("lights", court.getEntries()[0].getKey());
		}

		@Test
		void addressesBecomeAliasesKeyedByTheirKind() throws Exception {
			run(2, "SELECT first, last, kind FROM people",
					Labels.firstName, Labels.lastName, Labels.key);
			// Berg has no first name and no kind, so the alias is keyed by "Berg" alone and takes
			// the default key.
			assertEquals("coach", ((AliasEntry) model.getAliases().get("Ann Lee")).getKey());
			assertEquals(DefaultOptions.defaultKey(), ((AliasEntry) model.getAliases().get("Berg")).getKey());
		}

		@Test
		void contactsBecomeItems() throws Exception {
			run(3, "SELECT id, first, last FROM people",
					Labels.identifier, Labels.firstName, Labels.lastName);
			// The id column becomes the item's key, and Berg, lacking a first name, is stored
			// under its last name.
			assertEquals("A1", ((Item) model.getItems().get("Ann Lee")).getKey());
			assertTrue(model.getItems().containsKey("Berg"));
		}

		@Test
		void rolesBecomeConfigEntriesAndOpenTheResultDialog() throws Exception {
			QueryEditorPanel p = panel(model(), PASSWORD, 4, "SELECT first, last FROM people",
					Labels.firstName, Labels.lastName);
			open(p);
			// invokeLater leaves the test thread free to find and dispose the result dialog. The
			// loop polls up to 100 times, 100 ms apart, and stops once the dialog has been seen
			// and the editor frame is gone.
			SwingUtilities.invokeLater(p::runQuery);
			boolean shown = false;
			for (int i = 0; i < 100 && (frame.isDisplayable() || !shown); i++) {
				for (Window w : Window.getWindows())
					if (w instanceof ResultDialog && w.isShowing()) {
						shown = true;
						w.dispose();
					}
				Thread.sleep(100);
			}
			assertTrue(shown, "the result dialog opens");
			assertFalse(frame.isDisplayable());
			assertTrue(model.getConfigEntries().containsKey("Ann Lee"));
			assertTrue(model.getConfigEntries().containsKey("Berg"));
		}

		@Test
		void rowsMapColumnsByPositionAndAnEmptyTagSkipsItsColumn() throws Exception {
			// club meets the empty tag and is skipped, while team meets the name tag. remark and
			// entry have no tag row at all.
			run(0, "SELECT club, team, remark, entry FROM accounts", "", Labels.date);
			assertEquals(2, model.getTeams().size());
			assertNotNull(model.getTeams().get("Falcons"));
			assertFalse(model.getCourts().containsKey("North"), "no column is tagged as the court");
			assertTrue(model.getConfigEntries().isEmpty(), "columns past the last row are not read");
		}
	}

	/** Errors are reported to the user as errors; these run headless. */
	@Nested
	class Errors {

		/** Stops the run where the message dialog would open. */
		class Reported extends RuntimeException {
			/**
			 * Holds the message type the logger was given, so it can be checked against
			 * MessageLogger.ERROR.
			 */
			final int type;

			Reported(int type, String message) {
				super(message);
				this.type = type;
			}
		}

		/**
		 * Throwing from the listener ends runQuery at the point where the message is logged. The
		 * test then gets the type and text without any dialog.
		 */
		private final MessageLogListener stop = e -> {
			throw new Reported(e.getType(), e.getMessage());
		};

		private Reported report(QueryEditorPanel p) {
			MessageLogger.getInstance().addMessageLogListener(stop);
			// The listener is removed in finally because the logger is a singleton that later
			// tests share.
			try {
				return assertThrows(Reported.class, p::runQuery);
			} finally {
				MessageLogger.getInstance().removeMessageLogListener(stop);
			}
		}

		@Test
		void aWrongPasswordIsReported() throws Exception {
			// No model is given. "28000" is the SQL state for a refused login, and the message
			// carries it.
			Reported r = report(panel(null, "wrong", 0, "SELECT team FROM accounts", Labels.date));
			assertEquals(MessageLogger.ERROR, r.type);
			assertTrue(r.getMessage().contains("28000"), r.getMessage());
		}

		@Test
		void aBadQueryIsReported() throws Exception {
			Reported r = report(panel(null, PASSWORD, 0, "SELECT team FROM nowhere", Labels.date));
			// H2 turns the unquoted table name to upper case in its message.
			assertTrue(r.getMessage().contains("NOWHERE"), r.getMessage());
		}

		@Test
		void aRowWithoutANameStopsTheImport() throws Exception {
			// No column carries the name tag, so the first row has no name.
			Reported r = report(panel(null, PASSWORD, 0, "SELECT remark, team FROM accounts", Labels.notes,
					Labels.group));
			assertEquals(MessageLogger.ERROR, r.type);
		}

		@Test
		void anUnknownDriverIsAnSQLException() {
			// driver is a static field. An unknown class makes getConnection throw an SQLException
			// caused by ClassNotFoundException, and finally puts the empty string back.
			DatabaseConnector.driver = "no.such.Driver";
			try {
				SQLException ex = assertThrows(SQLException.class, DatabaseConnector::getConnection);
				assertTrue(ex.getCause() instanceof ClassNotFoundException);
			} finally {
				DatabaseConnector.driver = "";
			}
		}
	}

	@Test
	void theTagIsTheItemsLeadingWordAndRemovingARowMovesTheOthersUp() {
		ResultTableModel rows = new ResultTableModel();
		for (int i = 0; i < 3; i++)
			rows.addRow();
		// Each column key is the tag's first word, trimmed: "key (id)" gives key and " date" gives
		// date.
		rows.setValueAt("key (id)", 0, 1);
		rows.setValueAt(" date", 1, 1);
		rows.setValueAt(Labels.addressLine2, 2, 1);
		assertEquals(new Vector(Arrays.asList("key", "date", "addressLine2")), rows.getColumnKeys());
		rows.removeRow(0);
		assertEquals(new Vector(Arrays.asList("date", "addressLine2")), rows.getColumnKeys());
		// Column 0 holds the row number, renumbered from 1 after the first row is removed.
		assertEquals(1, rows.getValueAt(0, 0));
	}
}
