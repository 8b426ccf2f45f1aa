package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

/**
 * The hour that play starts on each of a tournament's dates, one row a date: a value typed in is
 * given to every row or to the rows of one weekday; Apply takes the hours into the tournament.
 */
class PanelRefresher {

	/** One date of the tournament and the hour play starts on it. */
	static class DayRow {
		private final CalendarValue date;

		DayRow(CalendarValue date) {
			this.date = date;
		}

		/** The weekday's name and the date. */
		String getDayText() {
			return DateFormats.getFormat().format(date.getTime()) + " " + DateFormats.display.format(date.getTime());
		}

		int getValue() {
			return date.get(Calendar.HOUR_OF_DAY);
		}

		void setValue(int hour) {
			date.set(Calendar.HOUR_OF_DAY, hour);
			date.set(Calendar.MINUTE, 0);
		}

		CalendarValue getDate() {
			return date;
		}
	}

	private final Tournament tournament;
	private final DayRow[] rows;
	private final JTextField textField = new JTextField(4);
	private final JComboBox dayCombo = new JComboBox(weekdayChoices());
	private final JLabel status = new JLabel();
	private final AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return rows.length;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int column) {
			return column == 0 ? "Day" : "Start hour";
		}

		public Object getValueAt(int row, int column) {
			return column == 0 ? rows[row].getDayText() : Integer.valueOf(rows[row].getValue());
		}
	};
	private final JPanel panel = new JPanel(new BorderLayout());

	/** The rows of the tournament's dates; the main window (every one, through AppController) shows the applied hours. */
	PanelRefresher(Tournament tournament, Environment window) {
		this.tournament = tournament;
		CalendarValue[] dates = tournament.getDates();
		rows = new DayRow[dates.length];
		for (int i = 0; i < dates.length; i++)
			rows[i] = new DayRow(dates[i].copy());
		panel.add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT));
		bar.add(dayCombo);
		bar.add(textField);
		JButton set = new JButton("Set");
		set.addActionListener(new WeekdayApplyListener(this));
		bar.add(set);
		JButton apply = new JButton("Apply");
		apply.addActionListener(new ApplyListener(this));
		bar.add(apply);
		bar.add(status);
		panel.add(bar, BorderLayout.SOUTH);
		refreshPanel();
	}

	/** "All" and the names of the weekdays from Sunday to Saturday: the choice's index is Calendar's day of the week. */
	static String[] weekdayChoices() {
		String[] names = new String[8];
		names[0] = "All";
		Calendar c = Calendar.getInstance();
		for (int day = Calendar.SUNDAY; day <= Calendar.SATURDAY; day++) {
			c.set(Calendar.DAY_OF_WEEK, day);
			names[day] = DateFormats.getFormat().format(c.getTime());
		}
		return names;
	}

	JPanel getPanel() {
		return panel;
	}

	/** Takes the rows' hours into the tournament's dates. */
	void apply() {
		CalendarValue[] dates = new CalendarValue[rows.length];
		for (int i = 0; i < rows.length; i++)
			dates[i] = rows[i].getDate().copy();
		tournament.setDates(dates);
		tournament.setScheduleMode(0);
		tournament.setTimeKept(true);
		tournament.setDirty(true);
		AppController.refresh();
		refreshPanel();
	}

	/** Says how many dates the tournament has and whether the hours shown differ from it. */
	void refreshPanel() {
		CalendarValue[] dates = tournament.getDates();
		boolean same = dates.length == rows.length;
		for (int i = 0; same && i < rows.length; i++)
			same = dates[i].get(Calendar.HOUR_OF_DAY) == rows[i].getValue();
		status.setText(rows.length + " dates" + (same ? "" : ", not applied"));
		panel.repaint();
	}

	static JTextField getTextField(PanelRefresher p) {
		return p.textField;
	}

	static JComboBox getDayCombo(PanelRefresher p) {
		return p.dayCombo;
	}

	static AbstractTableModel getModel(PanelRefresher p) {
		return p.model;
	}

	static DayRow[] getRows(PanelRefresher p) {
		return p.rows;
	}
}
