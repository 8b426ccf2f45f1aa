package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * The formats a project reads and writes match records with: the record format (the field keys of
 * one record line), the date format, the time format, and the order of line types in a match file.
 */
public class ProfileSettings {

	private String recordFormat = "";
	private String dateFormat = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT)).toPattern();
	private String timeFormat = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.SHORT)).toPattern();
	/** One line type per entry; at first a single entry: one record per line. */
	private final Vector fieldOrder = new Vector();

	public ProfileSettings() {
		fieldOrder.addElement("");
	}

	public String getRecordFormat() {
		return recordFormat;
	}

	/** The record format. */
	public String getText() {
		return recordFormat;
	}

	public void setRecordFormat(String recordFormat) {
		this.recordFormat = recordFormat;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getTimeFormat() {
		return timeFormat;
	}

	public void setTimeFormat(String timeFormat) {
		this.timeFormat = timeFormat;
	}

	/** The line types of a match file in their order; the import panel edits it in place. */
	public Vector getFieldOrder() {
		return fieldOrder;
	}
}
