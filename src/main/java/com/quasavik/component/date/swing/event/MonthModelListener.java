/*
 * Three callbacks for month model changes, each given only the event's source.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventListener;

public interface MonthModelListener extends EventListener {

	void monthChanged(MonthModelEvent e);

	void monthNamesChanged(MonthModelEvent e);

	void todayChanged(MonthModelEvent e);
}
