/*
 * Builds the main window's first tab: one table that the combo box switches among three models.
 * These are the current project's tournaments with their file names, and the courts and players of
 * the tournament TournamentChooser picks. refresh empties all three models and refills them only
 * while a project is current; it runs once at construction and again from the Refresh button.
 * Pressing Enter in the row field selects and scrolls to the typed row. The static accessors hand
 * the table, the window and the toolkit to the listener classes that get this object.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.io.File;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/** Tab 0 of the main window: the tournaments of the current project, with their files. */
class InputField {

	private final AppModel window;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final ProjectDataModel rows = new ProjectDataModel();
	private final ListDataModel courts = new ListDataModel("Court");
	private final DataModel players = new DataModel(new Object[] { "Player" });
	private final JComboBox view = new JComboBox(new String[] { "Tournaments", "Courts", "Players" });
	private final JTable table = new JTable(rows);
	private final JTextField rowField = new JTextField(new FilteredDocument(this), "", 4);

	InputField(AppModel window) {
		this.window = window;
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		// The array order must match the combo entries: index 0 (Tournaments) is rows, 1 is
		// courts, 2 is players.
		view.addActionListener(e -> table.setModel(new DataModel[] { rows, courts, players }[view.getSelectedIndex()]));
		JButton edit = new JButton("Edit in data tab");
		edit.addActionListener(new TabSelectionListener(this));
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(view);
		top.add(edit);
		JButton again = new JButton("Refresh");
		again.addActionListener(new RefreshActionListener2(window));
		again.addActionListener(e -> refresh());
		top.add(again);
		rowField.addKeyListener(new DigitOnlyKeyFilter(this));
		rowField.addActionListener(e -> goToRow(rowField.getText()));
		top.add(new JLabel("Row"));
		top.add(rowField);
		panel.add(top, BorderLayout.NORTH);
		refresh();
	}

	JPanel getPanel() {
		return panel;
	}

	static JTable table(InputField f) {
		return f.table;
	}

	static AppModel window(InputField f) {
		return f.window;
	}

	static Toolkit toolkitOf(InputField f) {
		return f.panel.getToolkit();
	}

	/** Selects and shows the row of that number (counted from 1), if the table has it. */
	void goToRow(String number) {
		// Texts longer than nine digits become -1, so parseInt never gets a value past the int
		// range; "0" also gives -1 and is ignored, while "3" selects index 2.
		int row = number.isEmpty() || number.length() > 9 ? -1 : Integer.parseInt(number) - 1;
		// Also covers an empty table, where getRowCount is 0.
		if (row < 0 || row >= table.getRowCount())
			return;
		table.setRowSelectionInterval(row, row);
		table.scrollRectToVisible(table.getCellRect(row, 0, true));
	}

	/** Whether a project is current. */
	boolean isActive() {
		// Also false when no window was given, so refresh then leaves every table empty.
		return window != null && window.getCurrent() != null;
	}

	/** Shows the tournaments of the current project again. */
	void refresh() {
		// Cleared before the activity check, so with no current project the tables show nothing
		// rather than old rows.
		rows.setRowCount(0);
		courts.setRowCount(0);
		players.setRowCount(0);
		if (!isActive())
			return;
		Tournament selected = TournamentChooser.selected(window);
		// With no tournament chosen, courts and players stay empty while the tournament list is
		// still filled.
		for (int i = 0; selected != null && i < selected.getCourts().length; i++)
			courts.addRow(new Object[] { selected.getCourts()[i].getName() });
		for (int i = 0; selected != null && i < selected.getPlayers().size(); i++)
			players.addRow(new Object[] { selected.getPlayers().elementAt(i).getName() });
		NodeData project = window.getCurrent();
		Vector tournaments = project.getTournaments();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			// The second column is the name of the file WindowUtil.fileOf resolves for the
			// tournament against the project's path.
			rows.addRow(new Object[] { t.getName(), WindowUtil.fileOf(t, new File(project.getPath())).getName() });
		}
	}
}
