/*
 * Two pieces of the picker's popup and text editing. copySelectionToPicker must carry the month
 * view's date into the picker and its combo box text. MaskedDocument must accept inserts and
 * removals with no text component or caret attached.
 */
package com.quasavik.component.date.swing.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

class DatePickerSelectionTest {

	@Test
	void dateChosenInThePopupMonthViewBecomesThePickersDate() {
		JDatePicker picker = new JDatePicker();
		JMonthView view = picker.getPopup().getMonthView();
		Date chosen = new GregorianCalendar(2024, Calendar.AUGUST, 21).getTime();
		view.setSelectedDate(chosen);

		DatePopup.copySelectionToPicker(picker, view);

		assertEquals(chosen, picker.getSelectedDate());
		JComboBox combo = (JComboBox) picker.getComponent(0);
		assertEquals(picker.getDateFormat().format(chosen), combo.getSelectedItem());
	}

	@Test
	void documentWithoutACaretTakesTypingAndDeleting() throws Exception {
		DateTextFormatter formatter = new DateTextFormatter();
		formatter.setFormat(new SimpleDateFormat("dd.MM.yyyy"));
		// Starts from no date, so the document shows only separators.
		formatter.getModel().setDate(null);
		MaskedDocument document = new MaskedDocument(formatter);
		formatter.setDocument(document);
		document.insertString(0, "03", null);
		// "03" fills the day, and the empty month and year keep their separators.
		assertEquals("03. . ", document.getText());
		document.remove(0, 1);
		// Deleting the leading zero leaves the day as "3".
		assertEquals("3. . ", document.getText());
	}
}
