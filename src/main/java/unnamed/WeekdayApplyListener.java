/*
 * Applies a number typed into the panel's text field to rows picked by the day combo, then fires a
 * full table data change and refreshes the panel. Input that is not a number ends the action early
 * with nothing changed. A weekday matches by substring: a Calendar date is formatted through
 * DateFormats and searched for in each row's day text, so the format and the row text must use the
 * same wording.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

class WeekdayApplyListener implements ActionListener {
	private final PanelRefresher panel;

	WeekdayApplyListener(PanelRefresher panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		boolean flag = Flags.flag;
		int hour;
		try {
			String text = PanelRefresher.getTextField(panel).getText();
			// Null or empty text returns before parsing, and so does text that parseInt rejects,
			// such as "9h"; none of these paths fires a table change.
			if (text == null || text.length() == 0) {
				return;
			}
			// Values such as -3 or 99 parse and are stored as typed, since no range check is
			// applied.
			hour = Integer.parseInt(text);
		} catch (NumberFormatException nfe) {
			return;
		}
		// With nothing selected, getSelectedIndex gives -1, which matches no case and goes
		// straight to the model update.
		int day = PanelRefresher.getDayCombo(panel).getSelectedIndex();
		// One Calendar is reused; each case only moves its day of week within the current week
		// before formatting it.
		Calendar calendar = Calendar.getInstance();
		// index 0 sets every row; 1 to 7 only rows whose day text contains that day of the week
		switch (day) {
		case 0:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				PanelRefresher.getRows(panel)[row].setValue(hour);
				// When Flags.flag is set, only the first row is written, and control then falls
				// through into the next case.
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 1:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				// Set again on each pass through the loop, though the value is the same every
				// time.
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				// For example, if the format produced "Sun", a day text of "Sun 3" would match at
				// index 0, and 0 > -1 writes the row.
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 2:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 3:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 4:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 5:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 6:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		// Saturday is the last case, so the switch ends here without needing a break.
		case 7:
			for (int row = 0; row < PanelRefresher.getRows(panel).length; row++) {
				String dayText = PanelRefresher.getRows(panel)[row].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				if (dayText.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[row].setValue(hour);
				if (flag) {
					break;
				}
			}

		}
		// Fired after any numeric input, even when no row matched, so the table reloads from its
		// data each time.
		PanelRefresher.getModel(panel).fireTableDataChanged();
		panel.refreshPanel();
	}
}
