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
		int i;
		try {
			String s = PanelRefresher.getTextField(panel).getText();
			if (s == null || s.length() == 0) {
				return;
			}
			i = Integer.parseInt(s);
		} catch (NumberFormatException nfe) {
			return;
		}
		int j = PanelRefresher.getDayCombo(panel).getSelectedIndex();
		Calendar calendar = Calendar.getInstance();
		// index 0 sets every row; 1 to 7 only rows whose day text contains that day of the week
		switch (j) {
		case 0:
			for (int k = 0; k < PanelRefresher.getRows(panel).length; k++) {
				PanelRefresher.getRows(panel)[k].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 1:
			for (int l = 0; l < PanelRefresher.getRows(panel).length; l++) {
				String s1 = PanelRefresher.getRows(panel)[l].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
				if (s1.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[l].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 2:
			for (int i1 = 0; i1 < PanelRefresher.getRows(panel).length; i1++) {
				String s2 = PanelRefresher.getRows(panel)[i1].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
				if (s2.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[i1].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 3:
			for (int j1 = 0; j1 < PanelRefresher.getRows(panel).length; j1++) {
				String s3 = PanelRefresher.getRows(panel)[j1].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
				if (s3.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[j1].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 4:
			for (int k1 = 0; k1 < PanelRefresher.getRows(panel).length; k1++) {
				String s4 = PanelRefresher.getRows(panel)[k1].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
				if (s4.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[k1].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 5:
			for (int l1 = 0; l1 < PanelRefresher.getRows(panel).length; l1++) {
				String s5 = PanelRefresher.getRows(panel)[l1].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
				if (s5.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[l1].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 6:
			for (int i2 = 0; i2 < PanelRefresher.getRows(panel).length; i2++) {
				String s6 = PanelRefresher.getRows(panel)[i2].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
				if (s6.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[i2].setValue(i);
				if (flag) {
					break;
				}
			}
			if (!flag) {
				break;
			}

		case 7:
			for (int j2 = 0; j2 < PanelRefresher.getRows(panel).length; j2++) {
				String s7 = PanelRefresher.getRows(panel)[j2].getDayText();
				calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
				if (s7.indexOf(DateFormats.getFormat().format(calendar
						.getTime())) > -1)
					PanelRefresher.getRows(panel)[j2].setValue(i);
				if (flag) {
					break;
				}
			}

		}
		PanelRefresher.getModel(panel).fireTableDataChanged();
		panel.refreshPanel();
	}
}
