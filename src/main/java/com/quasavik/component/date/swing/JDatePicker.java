package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.plaf.basic.BasicDatePickerUI;

import com.quasavik.component.date.swing.event.PopupListener;

import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

public class JDatePicker extends JDateEditComponent {
	private static final String uiClassId = decode(toChars(""));

	protected Popup popup;
	protected boolean editable;
	private static String[] propertyNames;


	static {
		String[] names = new String[2];
		names[0] = decode(toChars(""));
		names[1] = decode(toChars(""));
		propertyNames = names;
		if (UIManager.get(uiClassId)==null) {
			UIManager.put(uiClassId, BasicDatePickerUI.class.getName());
		}
	}


	/**
	 * Constructs a new JDatePicker component that is not editable.
	 */
	public JDatePicker() {
		this(false);
	}

	/**
	 * Constructs a new JDatePicker component. If the <code>editable</code> argument is
	 * <code>true</code>, the newly created component will be editable,
	 * if <code>false</code> - not editable.
	 */
	public JDatePicker(boolean editable) {
		setEditable(editable);
	}

	/**
	 * Creates a default TableCellEditor which uses a JDatePicker as its component.
	 */
	public static TableCellEditor createTableCellEditor() {
		return createTableCellEditor(new JDatePicker());
	}

	/**
	 * Creates a TableCellEditor which uses a JDatePicker as its component.
	 */
	public static TableCellEditor createTableCellEditor(JDatePicker datePicker) {
		return new DatePickerCellEditor(datePicker);
	}

	/**
	 * Overridden <code>JComponent.getUIClassID()</code>.
	 */
	public String getUIClassID() {
		return uiClassId;
	}

	/**
	 * Sets the popup implementation that shows a {@link JMonthView}.
	 */
	public void setPopup(Popup popup) {
		Popup old = this.popup;
		this.popup = popup;
		firePropertyChange(propertyNames[0], old, popup);
	}

	/**
	 * Returns the popup implementation that shows a {@link JMonthView}.
	 */
	public Popup getPopup() {
		return popup;
	}

	/**
	 * Switches the component to either editable (when true) or non-editable (when false) mode.
	 */
	public void setEditable(boolean editable) {
		boolean old = this.editable;
		this.editable = editable;
		firePropertyChange(propertyNames[1], old, this.editable);
	}

	/**
	 * Returns true if the component is in the editable mode.
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * First unmasking step: a single-character literal gets its only character XOR-ed.
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		int length;
		if (chars.length == 0) return chars;
		do {
			length = chars.length;
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x6c;
		return chars;
	}

	/**
	 * Second unmasking step: XORs each character with a repeating five-value key.
	 */
	private static String decode(char[] chars) {
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch (index % 5) {
			case 0:
				key = 114;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 5;
				break;
			case 3:
				key = 86;
				break;
			default:
				key = 108;
				break;
			}
			chars[index] ^= key;
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	/**
	 * The popup that shows a {@link JMonthView} for the picker.
	 */
	public interface Popup {

		JMonthView getMonthView();

		public void setVisible(boolean visible);

		public boolean isVisible();

		public void addPopupListener(PopupListener popupListener);

		public void removePopupListener(PopupListener popupListener);

	}
}
