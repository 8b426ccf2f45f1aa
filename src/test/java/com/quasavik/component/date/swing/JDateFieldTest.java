/*
 * Types into and edits the text of a JDateField and checks what commitEdit accepts. Typing goes
 * through replaceSelection at the caret, as keystrokes would, and the caret follows on the event
 * thread. commitEdit returns false for text that is incomplete or outside the model's limits, and
 * then the selected date stays unchanged. In the incomplete-date test the field also shows that
 * date again.
 */
package com.quasavik.component.date.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quasavik.component.date.AbstractDateSelectionModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import unnamed.OnEventThread;

/** Types on the event thread, where the caret follows the typing. */
@ExtendWith(OnEventThread.class)
class JDateFieldTest {

	private static final Date MAY_5 = new GregorianCalendar(2024, Calendar.MAY, 5).getTime();

	private static JDateField numericField() {
		JDateField field = new JDateField();
		// A numeric pattern makes every field digits only, which sets the positions used by the
		// removals below.
		field.setDateFormat(new SimpleDateFormat("dd.MM.yyyy"));
		return field;
	}

	private static JTextField text(JDateField field) {
		return (JTextField) field.getComponent(0);
	}

	@Test
	void typedDateIsParsedFieldByFieldAndWhatDoesNotFitIsRefused() throws Exception {
		JDateField field = numericField();
		JTextField text = text(field);
		// The empty field already shows the pattern's separators, so the refusal is checked
		// against that text rather than "".
		String empty = text.getText();
		text.setCaretPosition(0);
		// A letter has no place in a numeric field and leaves the text unchanged.
		text.replaceSelection("x");
		assertEquals(empty, text.getText());
		for (char c : "03.07.2025".toCharArray()) {
			text.replaceSelection(String.valueOf(c));
		}
		assertEquals("03.07.2025", text.getText());
		assertTrue(field.commitEdit());
		assertEquals(new GregorianCalendar(2025, Calendar.JULY, 3).getTime(), field.getSelectedDate());
	}

	@Test
	void incompleteDateIsRefusedAndTheSelectedDateShownAgain() throws Exception {
		JDateField field = numericField();
		field.setSelectedDate(MAY_5);
		// Offset 6 in "05.05.2024" is where the year starts; removing 4 characters clears the
		// year.
		text(field).getDocument().remove(6, 4);
		assertFalse(field.commitEdit());
		assertEquals(MAY_5, field.getSelectedDate());
		assertEquals("05.05.2024", text(field).getText());
	}

	@Test
	void dateAfterTheMaximumIsRefused() throws Exception {
		JDateField field = numericField();
		((AbstractDateSelectionModel) field.getDateSelectionModel()).setMaximumAllowed(new GregorianCalendar(2024, Calendar.MAY, 1).getTime());
		// 5 May is after the 1 May maximum, so the commit fails and no date is selected.
		text(field).setText("05.05.2024");
		assertFalse(field.commitEdit());
		assertEquals(null, field.getSelectedDate());
	}

	@Test
	void clearedHourOfATwelveHourTimeIsRefused() throws Exception {
		JDateField field = new JDateField();
		// With this pattern 10:30 shows as "05.05.2024 10:30"; offset 11 is the hour, and removing
		// 2 characters clears it.
		field.setDateFormat(new SimpleDateFormat("dd.MM.yyyy h:mm"));
		Date half = new GregorianCalendar(2024, Calendar.MAY, 5, 10, 30).getTime();
		field.setSelectedDate(half);
		text(field).getDocument().remove(11, 2);
		assertFalse(field.commitEdit());
		assertEquals(half, field.getSelectedDate());
	}

	@Test
	void valuesTheModelSetsInAnEmptyFieldAreShown() {
		JDateField field = numericField();
		// Setting the day and the year in the date model shows them while the untouched month
		// stays blank.
		field.getDateModel().set(Calendar.DATE, 9);
		field.getDateModel().set(Calendar.YEAR, 2024);
		assertEquals("9. .2024", text(field).getText());
	}
}
