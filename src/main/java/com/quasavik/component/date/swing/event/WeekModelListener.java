/*
 * Five callbacks for week model changes; BasicMonthUI repaints on selection changes and refreshes
 * headers or grid for the others.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventListener;

public interface WeekModelListener extends EventListener {

	void selectedWeekChanged(WeekModelEvent e);

	void dowNamesChanged(WeekModelEvent e);

	void dowFirstChanged(WeekModelEvent e);

	void selectedDowChanged(WeekModelEvent e);

	void weekNumbersChanged(WeekModelEvent e);
}
