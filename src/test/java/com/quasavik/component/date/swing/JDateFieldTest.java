package com.quasavik.component.date.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasavik.component.date.AbstractDateSelectionModel;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class JDateFieldTest {

	private static final Date MAY_5 = new GregorianCalendar(2024, Calendar.MAY, 5).getTime();

	private static JTextField text(JDateField field) {
		return (JTextField) field.getComponent(0);
	}

	@Test
	void typedDateIsParsedIntoTheSelection() {
		JDateField field = new JDateField();
		text(field).setText(field.getDateFormat().format(MAY_5));
		assertTrue(field.commitEdit());
		assertEquals(MAY_5, field.getSelectedDate());
	}

	@Test
	void badTextIsRefusedAndTheSelectedDateShownAgain() {
		JDateField field = new JDateField();
		field.setSelectedDate(MAY_5);
		text(field).setText("no date");
		assertFalse(field.commitEdit());
		assertEquals(MAY_5, field.getSelectedDate());
		assertEquals(field.getDateFormat().format(MAY_5), text(field).getText());
	}

	@Test
	void dateAfterTheMaximumIsRefused() {
		JDateField field = new JDateField();
		((AbstractDateSelectionModel) field.getDateSelectionModel()).setMaximumAllowed(new GregorianCalendar(2024, Calendar.MAY, 1).getTime());
		text(field).setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(MAY_5));
		assertFalse(field.commitEdit());
		assertEquals(null, field.getSelectedDate());
	}
}
