package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * The settings table of the option dialog: a row (LayoutSpec) per number setting of the selected
 * tournaments, with its lowest and highest allowed value; rows can be added and removed, and the
 * dialog's apply button hands the rows to the main window.
 */
class DialogFrame {

	/** The number settings of a tournament, by name, with the highest value each allows. */
	static final String[] SETTINGS = { "Teams", "Matches", "Rounds", "Limit", "Score", "Wins", "Draws", "Losses",
			"Match hours", "Match minutes", "Start hour", "Start minute", "End hour" };
	static final int[] HIGHEST = { 999, 999, 999, 999, 999, 99, 99, 99, 23, 59, 23, 59, 23 };

	private final OptionDialog dialog;
	private final Vector tournaments;
	private final JPanel panel = new JPanel(new BorderLayout());
	final RowModel rowModel = new RowModel();
	private final JTable table = new JTable(rowModel);

	DialogFrame(OptionDialog dialog) {
		this.dialog = dialog;
		tournaments = ResultDialog.selectedTournaments(dialog.getModel());
		if (!tournaments.isEmpty())
			rowModel.load((Tournament) tournaments.elementAt(0));
		JButton add = new JButton("Add");
		add.addActionListener(new DialogHost(this));
		JButton remove = new JButton("Remove");
		remove.addActionListener(new RemoveRowsAction(this));
		JButton apply = new StyledButton("Apply");
		apply.addActionListener(e -> close(OptionDialog.APPLY));
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> close(OptionDialog.CANCEL));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(add);
		buttons.add(remove);
		buttons.add(apply);
		buttons.add(cancel);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new java.awt.Dimension(460, 260));
		panel.add(scroll, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		dialog.addWindowListener(new FocusOnOpenListener(this));
		dialog.setFocusTraversalPolicy(new ListFocusTraversalPolicy(new Vector(java.util.Arrays.asList(table, add, remove, apply, cancel))));
	}

	private void close(int result) {
		if (table.isEditing())
			table.getCellEditor().stopCellEditing();
		dialog.setResult(result);
		dialog.dispose();
	}

	JPanel getPanel() {
		return panel;
	}

	static RowModel modelOf(DialogFrame d) {
		return d.rowModel;
	}

	static JTable tableOf(DialogFrame d) {
		return d.table;
	}

	static JComponent focusTarget(DialogFrame d) {
		return d.table;
	}

	/** The tournaments the rows are applied to. */
	Vector getTournaments() {
		return tournaments;
	}

	/** After a row was added: selects the last row and shows it. */
	void update() {
		int last = rowModel.getRowCount() - 1;
		if (last < 0)
			return;
		table.setRowSelectionInterval(last, last);
		table.scrollRectToVisible(table.getCellRect(last, 0, true));
		table.requestFocus();
	}

	/** Rows of settings: name, lowest, highest and value, all editable. */
	static class RowModel extends AbstractTableModel {
		static final String[] COLUMNS = { "Setting", "Lowest", "Highest", "Value" };

		private final Vector rows = new Vector();

		Vector getRows() {
			return rows;
		}

		/** A row per setting, holding the tournament's value. */
		void load(Tournament t) {
			rows.removeAllElements();
			for (int i = 0; i < SETTINGS.length; i++)
				rows.addElement(new LayoutSpec(SETTINGS[i], 0, HIGHEST[i], valueOf(t, i)));
			fireTableDataChanged();
		}

		/**
		 * The name for a new row: the first setting, from the key's place on, that no row holds;
		 * the key itself once every setting has a row.
		 */
		String getEntry(String key) {
			int start = Math.max(0, indexOf(key));
			for (int i = 0; i < SETTINGS.length; i++) {
				String name = SETTINGS[(start + i) % SETTINGS.length];
				if (!contains(name))
					return name;
			}
			return key;
		}

		boolean contains(String name) {
			for (int i = 0; i < rows.size(); i++)
				if (name.equals(((LayoutSpec) rows.elementAt(i)).getName()))
					return true;
			return false;
		}

		/**
		 * Sets each row's value, kept between its lowest and highest (when the lowest is not above
		 * the highest), on the tournaments; rows that name no setting change nothing.
		 */
		void applyTo(Vector tournaments) {
			for (int i = 0; i < rows.size(); i++) {
				LayoutSpec row = (LayoutSpec) rows.elementAt(i);
				int index = indexOf(row.getName());
				if (index < 0)
					continue;
				int value = row.getValue();
				if (row.getLow() <= row.getHigh())
					value = Math.max(row.getLow(), Math.min(row.getHigh(), value));
				for (int k = 0; k < tournaments.size(); k++) {
					Tournament t = (Tournament) tournaments.elementAt(k);
					setValue(t, index, value);
					t.setDirty(true);
				}
			}
		}

		static int indexOf(String name) {
			for (int i = 0; i < SETTINGS.length; i++)
				if (SETTINGS[i].equals(name))
					return i;
			return -1;
		}

		static int valueOf(Tournament t, int setting) {
			switch (setting) {
			case 0: return t.getTeamCount();
			case 1: return t.getMatchCount();
			case 2: return t.getRoundCount();
			case 3: return t.getLimit();
			case 4: return t.getScore();
			case 5: return t.getWins();
			case 6: return t.getDraws();
			case 7: return t.getLosses();
			case 8: return t.getHours();
			case 9: return t.getMinutes();
			case 10: return t.getStartHour();
			case 11: return t.getStartMinute();
			default: return t.getEndHour();
			}
		}

		static void setValue(Tournament t, int setting, int v) {
			switch (setting) {
			case 0: t.setTeamCount(v); break;
			case 1: t.setMatchCount(v); break;
			case 2: t.setRoundCount(v); break;
			case 3: t.setLimit(v); break;
			case 4: t.setScore(v); break;
			case 5: t.setWins(v); break;
			case 6: t.setDraws(v); break;
			case 7: t.setLosses(v); break;
			case 8: t.setHours(v); break;
			case 9: t.setMinutes(v); break;
			case 10: t.setStartHour(v); break;
			case 11: t.setStartMinute(v); break;
			default: t.setEndHour(v); break;
			}
		}

		public int getRowCount() {
			return rows.size();
		}

		public int getColumnCount() {
			return COLUMNS.length;
		}

		public String getColumnName(int column) {
			return COLUMNS[column];
		}

		public Class getColumnClass(int column) {
			return column == 0 ? String.class : Integer.class;
		}

		public boolean isCellEditable(int row, int column) {
			return true;
		}

		public Object getValueAt(int row, int column) {
			LayoutSpec spec = (LayoutSpec) rows.elementAt(row);
			switch (column) {
			case 0: return spec.getName();
			case 1: return Integer.valueOf(spec.getLow());
			case 2: return Integer.valueOf(spec.getHigh());
			default: return Integer.valueOf(spec.getValue());
			}
		}

		public void setValueAt(Object value, int row, int column) {
			LayoutSpec spec = (LayoutSpec) rows.elementAt(row);
			switch (column) {
			case 0: spec.setName((String) value); break;
			case 1: spec.setLow(((Integer) value).intValue()); break;
			case 2: spec.setHigh(((Integer) value).intValue()); break;
			default: spec.setValue(((Integer) value).intValue()); break;
			}
			fireTableCellUpdated(row, column);
		}
	}
}
