package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The outer object that several small listeners hold: the target of one option of AppContext
 * (set from its check box), the holder of a {@link Controls} button, and an editor that gives
 * a column to the cells whose description names a weekday, or to all cells.
 */
class Owner {

	static final int COMPACT = 0;
	static final int TEAM_COURTS = 1;
	static final int ROTATION = 2;
	static final int SKIP_BYES = 3;

	private final int option;
	private Controls controls;
	private final JTextField columnField = new JTextField(4);
	private final JComboBox weekdayChooser = new JComboBox(PanelRefresher.weekdayChoices());
	private GridCell[] cells = new GridCell[0];
	private final AbstractTableModel tableModel = new AbstractTableModel() {
		public int getRowCount() {
			return cells.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Cell" : "Column";
		}

		public Object getValueAt(int row, int column) {
			return column == 0 ? cells[row].describe() : Integer.valueOf(cells[row].getColumn());
		}
	};
	private JPanel panel;
	private ProjectModel controller;
	private final SelectionDialog.Rows rows = new SelectionDialog.Rows();
	private final JTable rowTable = new JTable(rows);

	/** The target of one option (COMPACT, TEAM_COURTS, ROTATION, SKIP_BYES), or -1 for none. */
	Owner(int option) {
		this.option = option;
	}

	/** An editor of the columns of the cells. */
	Owner(GridCell[] cells) {
		this(-1);
		this.cells = cells;
	}

	/** Sets this owner's option in AppContext, which the schedule generators read. */
	void setOption(boolean on) {
		AppContext c = AppContext.getInstance();
		switch (option) {
		case COMPACT:
			c.setCompactMode(on);
			break;
		case TEAM_COURTS:
			c.setTeamCourts(on);
			break;
		case ROTATION:
			c.setContinuousRotation(on);
			break;
		case SKIP_BYES:
			c.setSkipByePairs(on);
			break;
		default:
			break;
		}
	}

	/** A table of a tournament's teams; the chosen ones are added to its players. */
	Owner(ProjectModel controller) {
		this(-1);
		this.controller = controller;
		Team[] teams = controller.getTournament().getTeams();
		for (int i = 0; i < teams.length; i++)
			rows.getRows().addElement(teams[i].getName());
		panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(rowTable), BorderLayout.CENTER);
		JButton add = new JButton("Add as players");
		add.addActionListener(new CopySelectedRowsListener(this));
		panel.add(add, BorderLayout.SOUTH);
	}

	/** Opens the table of the teams of the tournament selected in the main window. */
	static void openPlayers(AppModel model) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null)
			return;
		ProjectModel controller = ProjectView.modelOf(model.getWindowUtil().createView(t, new File(model.getCurrent().getPath())));
		javax.swing.JDialog d = new javax.swing.JDialog(model, "Players");
		d.getContentPane().add(new Owner(controller).getPanel());
		d.setSize(300, 300);
		d.setLocationRelativeTo(model);
		d.setVisible(true);
	}

	static ProjectModel getController(Owner o) {
		return o.controller;
	}

	static JTable getTable(Owner o) {
		return o.rowTable;
	}

	static SelectionDialog.Rows getModel(Owner o) {
		return o.rows;
	}

	void setControls(Controls controls) {
		this.controls = controls;
	}

	/** The editor of the cells' columns: a table, the weekday, the column and a button. */
	JPanel getPanel() {
		if (panel == null) {
			panel = new JPanel(new BorderLayout());
			panel.add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
			JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
			row.add(weekdayChooser);
			row.add(columnField);
			JButton apply = new JButton("Set");
			apply.addActionListener(new WeekdayColumnListener(this));
			row.add(apply);
			panel.add(row, BorderLayout.SOUTH);
		}
		return panel;
	}

	/** Shows the cells again. */
	void refresh() {
		if (panel != null)
			panel.repaint();
	}

	static Controls controlsOf(Owner o) {
		return o.controls;
	}

	static JTextField columnField(Owner o) {
		return o.columnField;
	}

	static JComboBox weekdayChooser(Owner o) {
		return o.weekdayChooser;
	}

	static GridCell[] cells(Owner o) {
		return o.cells;
	}

	static AbstractTableModel tableModel(Owner o) {
		return o.tableModel;
	}
}
