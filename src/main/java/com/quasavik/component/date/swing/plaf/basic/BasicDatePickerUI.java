package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.swing.JDatePicker;
import com.quasavik.component.date.swing.JMonthView;
import com.quasavik.component.date.swing.event.PopupEvent;
import com.quasavik.component.date.swing.event.PopupListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Shows a date picker as a combo box whose popup is a month view. When the picker is
 * editable the combo box edits the date in a text field.
 */
public class BasicDatePickerUI extends BasicDateFieldUI implements ComboBoxHost {

	protected JDatePicker picker;
	protected JComboBox comboBox;
	protected JMonthView monthView;
	protected DateComboPopup popup;

	/** True while the popup is shown: a date chosen in the month view then closes it. */
	private boolean armed;

	public static ComponentUI createUI(JComponent c) {
		return new BasicDatePickerUI();
	}

	protected void installComponents() {
		picker = (JDatePicker) dateComponent;
		monthView = new JMonthView();
		comboBox = new SingleItemComboBox();
		comboBox.setEditor(new ComboEditor(this));
		comboBox.setUI(new PickerComboBoxUI(this));
		comboBox.setEditable(picker.isEditable());
		picker.setLayout(new BorderLayout());
		picker.add(comboBox, BorderLayout.CENTER);
		picker.setPopup(popup);
	}

	protected void installListeners() {
		super.installListeners();
		popup.addPopupListener(new PopupListener() {
			public void popupWillBecomeVisible(PopupEvent e) {
				armed = false;
			}

			public void popupWillBecomeInvisible(PopupEvent e) {
				armed = false;
			}

			public void visibleChanged(PopupEvent e) {
				armed = popup.isVisible();
			}
		});
		monthView.addDateSelectionListener(new DateSelectionAdapter() {
			public void dateSelectionChanged(DateSelectionEvent e) {
				if (armed) {
					armed = false;
					popup.setVisible(false);
				}
			}
		});
	}

	public Component getEditorComponent() {
		return textField;
	}

	protected void propertyChanged(PropertyChangeEvent evt) {
		super.propertyChanged(evt);
		if (comboBox.isEditable() != picker.isEditable()) {
			comboBox.setEditable(picker.isEditable());
		}
	}

	protected void updateText() {
		super.updateText();
		comboBox.setSelectedItem(textField.getText());
	}

	/**
	 * Combo box delegate whose popup is the picker's month view.
	 */
	private static class PickerComboBoxUI extends BasicComboBoxUI {

		private final BasicDatePickerUI owner;

		PickerComboBoxUI(BasicDatePickerUI owner) {
			this.owner = owner;
		}

		protected ComboPopup createPopup() {
			owner.popup = new DateComboPopup(comboBox, owner.picker, owner.monthView);
			return owner.popup;
		}
	}
}
