/*
 * Holds only its source; handlers query the source for state.
 */
package com.quasavik.component.date.swing.event;

import java.util.EventObject;

public class PopupEvent extends EventObject {

	public PopupEvent(Object source) {
		super(source);
	}
}
