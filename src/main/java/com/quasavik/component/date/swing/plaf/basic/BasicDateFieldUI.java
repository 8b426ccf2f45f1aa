package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;
import com.quasavik.component.date.event.DateSelectionListener;
import com.quasavik.component.date.swing.JDateEditComponent;
import com.quasavik.component.date.swing.plaf.DateUI;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.ComponentUI;

/**
 * Shows the selected date of a date field in a text field whose masked document takes
 * only what fits each field of the date format and parses it into the component's date
 * model. The edit is committed on Enter and when the field loses the focus; an incomplete
 * date, or one the selection model does not allow, is refused and the field shows the
 * selected date again.
 */
public class BasicDateFieldUI extends DateUI {

	protected JDateEditComponent dateComponent;
	protected JTextField textField;
	protected DateTextFormatter formatter;

	private boolean updating;
	private DocumentListener documentListener;
	private ActionListener commitListener;
	private FocusListener focusListener;
	private DateSelectionListener selectionListener;
	private PropertyChangeListener propertyListener;

	public static ComponentUI createUI(JComponent c) {
		return new BasicDateFieldUI();
	}

	public void installUI(JComponent c) {
		dateComponent = (JDateEditComponent) c;
		textField = new JTextField(12);
		installMask();
		installComponents();
		installListeners();
		updateText();
	}

	public void uninstallUI(JComponent c) {
		uninstallListeners();
		dateComponent.removeAll();
		textField = null;
		formatter = null;
		dateComponent = null;
	}

	/**
	 * Makes the text field edit the component's date model through a masked document:
	 * each typed field is checked and parsed into the model as it is typed.
	 */
	protected void installMask() {
		formatter = new DateTextFormatter();
		formatter.setModel(dateComponent.getDateModel());
		formatter.setFormat(dateComponent.getDateFormat());
		MaskedDocument document = new MaskedDocument(textField.getCaret(), formatter);
		textField.setDocument(document);
		formatter.setDocument(document);
	}

	protected void installComponents() {
		dateComponent.setLayout(new BorderLayout());
		dateComponent.add(textField, BorderLayout.CENTER);
	}

	protected void installListeners() {
		documentListener = new EditTextRecorder(this);
		textField.getDocument().addDocumentListener(documentListener);
		commitListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dateComponent.commitEdit();
			}
		};
		textField.addActionListener(commitListener);
		focusListener = new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				if (!e.isTemporary()) {
					dateComponent.commitEdit();
				}
			}
		};
		textField.addFocusListener(focusListener);
		selectionListener = new DateSelectionAdapter() {
			public void dateSelectionChanged(DateSelectionEvent e) {
				updateText();
			}
		};
		dateComponent.addDateSelectionListener(selectionListener);
		propertyListener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				propertyChanged(evt);
			}
		};
		dateComponent.addPropertyChangeListener(propertyListener);
	}

	protected void uninstallListeners() {
		textField.getDocument().removeDocumentListener(documentListener);
		textField.removeActionListener(commitListener);
		textField.removeFocusListener(focusListener);
		dateComponent.removeDateSelectionListener(selectionListener);
		dateComponent.removePropertyChangeListener(propertyListener);
	}

	/**
	 * Shows the selected date again after a commit, a refused edit or a new format.
	 */
	protected void propertyChanged(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if (JDateEditComponent.EDIT_TEXT_PROPERTY.equals(name) || JDateEditComponent.DATE_FORMAT_PROPERTY.equals(name)) {
			updateText();
		}
	}

	/**
	 * Puts the selected date into the date model, whose formatter shows it in the text field.
	 */
	protected void updateText() {
		Date date = dateComponent.getSelectedDate();
		updating = true;
		try {
			dateComponent.getDateModel().setDate(date);
			formatter.setFormat(dateComponent.getDateFormat());
		} finally {
			updating = false;
		}
	}

	/**
	 * Hands the text the user types to the component as its pending edit.
	 */
	private static class EditTextRecorder implements DocumentListener {

		private final BasicDateFieldUI ui;

		EditTextRecorder(BasicDateFieldUI ui) {
			this.ui = ui;
		}

		private void record() {
			if (!ui.updating) {
				ui.dateComponent.setEditText(ui.textField.getText());
			}
		}

		public void insertUpdate(DocumentEvent e) {
			record();
		}

		public void removeUpdate(DocumentEvent e) {
			record();
		}

		public void changedUpdate(DocumentEvent e) {
			record();
		}
	}
}
