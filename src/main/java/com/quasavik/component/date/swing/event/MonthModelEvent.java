/*
 * Holds only its source; handlers ask the source for new values.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventObject;

public class MonthModelEvent extends EventObject {

	public MonthModelEvent(Object source) {
		super(source);
	}
}
