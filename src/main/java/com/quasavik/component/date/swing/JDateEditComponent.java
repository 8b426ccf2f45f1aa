package com.quasavik.component.date.swing;

import com.quasavik.component.date.DateModel;
import com.quasavik.component.date.DateParser;
import com.quasavik.component.date.DateParserException;
import com.quasavik.component.date.DefaultDateModel;
import com.quasavik.component.date.DefaultDateParser;
import com.quasavik.component.date.swing.plaf.basic.BasicDateFieldUI;
import com.quasavik.component.date.swing.plaf.basic.BasicDatePickerUI;

import java.text.DateFormat;
import java.util.Date;

/**
 * Base of the date components whose date the user can type: holds the date format,
 * the parser, the date model and the text not yet committed.
 */
public abstract class JDateEditComponent extends JDateComponent {

	public static final String DATE_FORMAT_PROPERTY = "dateFormat";
	public static final String EDIT_TEXT_PROPERTY = "editText";

	private DateFormat dateFormat;
	private DateParser dateParser = new DefaultDateParser();
	private DateModel dateModel = new DefaultDateModel();
	private String editText;

	protected JDateEditComponent() {
		super();
		dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
		dateFormat.setLenient(false);
		updateUI();
	}

	/**
	 * Installs the picker's delegate on a {@link JDatePicker}, the field's otherwise.
	 */
	public void updateUI() {
		setUI(createUI(this instanceof JDatePicker ? BasicDatePickerUI.class : BasicDateFieldUI.class));
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(DateFormat dateFormat) {
		DateFormat old = this.dateFormat;
		this.dateFormat = dateFormat;
		firePropertyChange(DATE_FORMAT_PROPERTY, old, dateFormat);
	}

	public DateParser getDateParser() {
		return dateParser;
	}

	public void setDateParser(DateParser dateParser) {
		this.dateParser = dateParser;
	}

	public DateModel getDateModel() {
		return dateModel;
	}

	public void setDateModel(DateModel dateModel) {
		this.dateModel = dateModel;
	}

	/**
	 * Returns the text typed but not yet committed, or null.
	 */
	public String getEditText() {
		return editText;
	}

	/**
	 * Records the text the user typed; {@link #commitEdit()} turns it into the selection.
	 */
	public void setEditText(String editText) {
		this.editText = editText;
	}

	/**
	 * Makes the pending edit the selected date: the date that the field's masked document
	 * parsed into the date model, or, where the model holds no whole date, the pending
	 * text parsed by the date parser. Text that does not parse, or a date
	 * that may not be selected, is refused: the selection stays and the pending text is dropped.
	 *
	 * @return true when the text was taken or nothing was pending
	 */
	public boolean commitEdit() {
		String text = editText;
		if (text == null) {
			return true;
		}
		editText = null;
		boolean accepted = false;
		if (text.trim().length() == 0) {
			if (isEmptySelectionAllowed()) {
				setSelectedDate(null);
				accepted = true;
			}
		} else {
			try {
				Date date = dateModel.getDate();
				if (date == null) {
					date = dateParser.parse(text.trim(), getSelectedDate(), dateFormat);
				}
				if (getDateSelectionModel().isDateSelectable(date)) {
					setSelectedDate(date);
					dateModel.setDate(date);
					accepted = true;
				}
			} catch (DateParserException e) {
				accepted = false;
			}
		}
		firePropertyChange(EDIT_TEXT_PROPERTY, text, null);
		return accepted;
	}
}
