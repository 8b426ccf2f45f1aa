/*
 * Checks JDatePicker as a table cell editor: starting an edit shows the picker holding the cell's
 * date, and a date typed into the combo box's text editor in the picker's own format is written
 * back to the cell when editing stops.
 */
package com.quasavik.component.date.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import org.junit.jupiter.api.Test;

class DatePickerCellEditorTest {

	@Test
	void editedDateCellTakesTheTypedDate() {
		Date start = new GregorianCalendar(2024, Calendar.JUNE, 1).getTime();
		Date typed = new GregorianCalendar(2024, Calendar.JUNE, 14).getTime();
		JTable table = new JTable(new DefaultTableModel(new Object[][] { { start } }, new Object[] { "d" }));
		JDatePicker picker = new JDatePicker(true);
		TableCellEditor editor = JDatePicker.createTableCellEditor(picker);
		// Registered for Object because DefaultTableModel reports Object as every column's class.
		table.setDefaultEditor(Object.class, editor);

		table.editCellAt(0, 0);
		assertSame(picker, table.getEditorComponent());
		assertEquals(start, picker.getSelectedDate());
		// The picker's first child is its combo box; its editor component is the text field a user
		// types in.
		JTextField text = (JTextField) ((JComboBox) picker.getComponent(0)).getEditor().getEditorComponent();
		text.setText(picker.getDateFormat().format(typed));
		editor.stopCellEditing();
		assertEquals(typed, table.getValueAt(0, 0));
	}
}
