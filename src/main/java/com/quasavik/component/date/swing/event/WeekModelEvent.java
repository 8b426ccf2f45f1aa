/*
 * Holds only its source; handlers re-read the week model.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventObject;

public class WeekModelEvent extends EventObject {

	public WeekModelEvent(Object source) {
		super(source);
	}
}
