package com.quasavik.component.date;

import java.text.DateFormat;
import java.util.Date;

/**
 * Turns the text of a date field into a date.
 */
public interface DateParser {

	Date parse(String dateString, Date initialDate, DateFormat dateFormat) throws DateParserException;
}
