/*
 * Checked exception, carrying only a message, for date text that fails parsing.
 */
package com.quasavik.component.date;

public class DateParserException extends Exception {

	public DateParserException(String message) {
		super(message);
	}
}
