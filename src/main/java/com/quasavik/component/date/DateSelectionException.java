/*
 * Checked exception of the date package that carries only a message.
 */
package com.quasavik.component.date;

public class DateSelectionException extends Exception {

	public DateSelectionException(String message) {
		super(message);
	}
}
