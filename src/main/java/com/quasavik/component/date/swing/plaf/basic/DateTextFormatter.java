/*
 * Keeps an editable text buffer showing a date model's value in a DateFormat layout, and maps each
 * formatted field's character span back to a Calendar field. rebuildFields formats the date and
 * records a FieldPosition for each DateFormat field that appears. It sorts those spans by start
 * offset and rewrites the whole buffer; a null date is shown with every field replaced by the
 * separator. Edits arrive through replaceText, which splices the buffer, shifts the spans of later
 * fields and pushes the field's new text into the model. The model's listener writes model changes
 * back into the same spans, and the two static maps translate field codes in both directions.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.DateModel;
import com.quasavik.component.date.DefaultDateModel;
import com.quasavik.component.date.event.DateListener;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.text.BadLocationException;

/**
 * Package-private class; the static access methods near the end let ModelBindingListener reach its
 * private state.
 */
class DateTextFormatter {

    // DateFormat field constants mapped to Calendar field constants
    public static Map formatToCalendarField;
    // Calendar field constants mapped to DateFormat field constants
    public static Map calendarToFormatField;
    /**
     * Every DateFormat field code probed by rebuildFields; a code missing from the current pattern
     * yields an empty span there and is skipped.
     */
    private static final int[] allFieldIndexes = {
            DateFormat.ERA_FIELD, DateFormat.YEAR_FIELD,
            DateFormat.MONTH_FIELD, DateFormat.DATE_FIELD,
            DateFormat.HOUR_OF_DAY1_FIELD, DateFormat.HOUR_OF_DAY0_FIELD,
            DateFormat.MINUTE_FIELD, DateFormat.SECOND_FIELD,
            DateFormat.MILLISECOND_FIELD, DateFormat.DAY_OF_WEEK_FIELD,
            DateFormat.DAY_OF_YEAR_FIELD, DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD,
            DateFormat.WEEK_OF_YEAR_FIELD, DateFormat.WEEK_OF_MONTH_FIELD,
            DateFormat.AM_PM_FIELD, DateFormat.HOUR1_FIELD,
            DateFormat.HOUR0_FIELD,
    };

    /**
     * Text shown to the user; rebuildFields replaces it wholesale and replaceText splices it field
     * by field.
     */
    private EditableText document;
    private DateModel model;
    /**
     * FieldPosition spans of the fields present in the current format, kept sorted by begin index
     * so replaceText can shift every span after an edited one and navigation can step by list
     * index.
     */
    private List positions;
    /**
     * One listener instance that setModel moves from the old model to the new one, so only the
     * current model updates this text.
     */
    private DateListener modelListener;
    private DateFormat format;
    /**
     * Maps a DateFormat field code (Integer) to its DisplayMode; rebuildFields marks each present
     * field NUMERIC, then updateFieldTypes overrides the month and AM/PM entries.
     */
    private Map fieldTypes;
    /**
     * Indexes 0 and 1 are the pattern markers updateFieldTypes checks for month display; indexes 2
     * and 3 are the AM and PM fallbacks in formatFieldValue.
     */
    private static String[] labels = new String[]{
            "".intern(), "".intern(), "".intern(), "".intern(),
    };

    /**
     * Starts with an internal TextBuffer, a new DefaultDateModel bound to the listener and the
     * locale's SHORT date format, and renders the model's date so the document is filled before
     * first use.
     */
    public DateTextFormatter() {
        super();
        this.document = new TextBuffer();
        this.model = new DefaultDateModel();
        this.modelListener = new ModelBindingListener(this);
        model.addDateListener(modelListener);
        positions = new ArrayList();
        format = DateFormat.getDateInstance(DateFormat.SHORT);
        this.fieldTypes = new Hashtable();
        rebuildFields(format, model.getDate());
    }

    /**
     * Inserts the old document's text at offset 0 of the new one without changing any spans, so
     * the spans match the new text only if the new document held no text before.
     */
    public void setDocument(EditableText document) {
        EditableText previousDoc = this.document;
        this.document = document;
        this.document.insertText(0, previousDoc.getText());
    }

    public EditableText getDocument() {
        return document;
    }

    /**
     * A null model is ignored; otherwise the listener is moved to the new model and the text is
     * rebuilt from its date.
     */
    public void setModel(DateModel model) {
        if (model != null) {
            this.model.removeDateListener(modelListener);
            this.model = model;
            this.model.addDateListener(modelListener);
            rebuildFields(format, model.getDate());
        }
    }

    public DateModel getModel() {
        return model;
    }

    /**
     * A null format is ignored. After re-rendering, each Calendar field is marked used or unused
     * in the model depending on whether the new format shows a span for it.
     */
    public void setFormat(DateFormat format) {
        if (format != null) {
            Date date = model.getDate();
            this.format = format;
            rebuildFields(format, date);
            Map map = calendarToFormatField;
            Iterator i = map.keySet().iterator();
            while (i.hasNext()) {
                Integer key = (Integer) i.next();
                Integer value = (Integer) map.get(key);
                // calendarToFormatField maps HOUR back only to HOUR0_FIELD, so a pattern that
                // shows HOUR1_FIELD is checked separately to still mark HOUR as used.
                model.setUsed(key.intValue(), positionForField(value.intValue()) != null
                        || key.intValue() == Calendar.HOUR && positionForField(DateFormat.HOUR1_FIELD) != null);
            }
        }
    }

    public DateFormat getFormat() {
        return format;
    }

    /**
     * Splices inside the span of fieldCode: removes length characters starting replaceOffset into
     * the span, then inserts text at offset into the span. Returns at once if the format has no
     * such field. Afterwards it shifts spans and writes the field's text to the model, or clears
     * the model field if the span now holds only the separator.
     */
    public void replaceText(int fieldCode, int offset, String text, int replaceOffset, int length) throws BadLocationException {
        FieldPosition pos = positionForField(fieldCode);
        if (pos == null) {
            return;
        }
        document.removeText(pos.getBeginIndex() + replaceOffset, length);
        document.insertText(pos.getBeginIndex() + offset, text);
        // diff is positive when the field shrank; replacing 2 characters with 1 gives diff 1, so
        // this span's end and each later span's begin and end move left by 1.
        int diff = length - text.length();
        if (diff != 0) {
            boolean shifting = false;
            Iterator i = positions.iterator();
            while (i.hasNext()) {
                FieldPosition next = (FieldPosition) i.next();
                // Because positions is sorted by begin index, every entry after the edited one
                // lies to its right and must shift; entries before it keep their offsets.
                if (next.equals(pos)) {
                    shifting = true;
                    next.setEndIndex(next.getEndIndex() - diff);
                } else if (shifting) {
                    next.setBeginIndex(next.getBeginIndex() - diff);
                    next.setEndIndex(next.getEndIndex() - diff);
                }
            }
        }
        // Read after shifting, so the substring covers the span's new extent.
        String value = getFieldText(fieldCode);
        if (value != null) {
            int modelField = ((Integer) formatToCalendarField.get(new Integer(fieldCode))).intValue();
            // A span equal to the separator means the field was blanked, so the model field is
            // cleared instead of parsed.
            if (value.equals(getSeparator())) {
                getModel().clear(modelField);
                return;
            }
            setFieldValue(modelField, value);
        }
    }

    /**
     * Returns the text covered by the field's span, or null when the format lacks the field or the
     * span falls outside the document's text.
     */
    public String getFieldText(int fieldCode) {
        FieldPosition pos = positionForField(fieldCode);
        if (pos == null) {
            return null;
        }
        try {
            return document.getText().substring(pos.getBeginIndex(), pos.getEndIndex());
        }
        catch (Exception E) {
            return null;
        }
    }

    /**
     * Recomputes all spans and rewrites the document. With a null date the current time is
     * formatted only to lay out the spans, then every field is overwritten with the separator.
     */
    private void rebuildFields(DateFormat format, Date date) {
        boolean fillEmpty = date == null;
        positions.clear();
        if (fillEmpty) {
            date = new Date();
        }
        String result = format.format(date);
        // Each probe formats into a throwaway buffer only to fill its FieldPosition; a field
        // missing from the pattern keeps begin and end 0 and is left out.
        for (int i = 0; i < allFieldIndexes.length; i++) {
            StringBuffer buf = new StringBuffer();
            Integer value = new Integer(allFieldIndexes[i]);
            FieldPosition pos = new FieldPosition(value.intValue());
            format.format(date, buf, pos);
            if (pos.getBeginIndex() != 0 || pos.getEndIndex() != 0) {
                positions.add(pos);
                fieldTypes.put(value, DisplayMode.NUMERIC);
            }
        }
        // The begin-index order is relied on by replaceText's shifting and by nextPosition and
        // previousPosition.
        Collections.sort(positions, new FieldPositionComparator(this));
        updateFieldTypes();
        try {
            document.removeText(0, document.getLength());
            document.insertText(0, result);
            // Blanks fields in sorted order, and each replaceText call shifts the later spans
            // before they are read: in "12/31/24" the month span 0..2 becomes one space (diff 1),
            // so the day span moves from 3..5 to 2..4. Each blanking also clears the model field
            // through replaceText.
            if (fillEmpty) {
                Iterator i = positions.iterator();
                while (i.hasNext()) {
                    FieldPosition next = (FieldPosition) i.next();
                    String value = getFieldText(next.getField());
                    replaceText(next.getField(), 0, getSeparator(), 0, value.length());
                }
            }
        }
        catch (Exception E) {
        }
    }

    /**
     * Re-renders the text from the current format and the model's current date.
     */
    public void refresh() {
        rebuildFields(format, model.getDate());
    }

    /**
     * Applies only to a SimpleDateFormat: the month becomes LONG_TEXT if the pattern contains
     * labels[1], otherwise SHORT_TEXT if it contains labels[0], and AM/PM is set to LONG_TEXT in
     * either case.
     */
    private void updateFieldTypes() {
        if (format != null && format instanceof SimpleDateFormat) {
            SimpleDateFormat f = (SimpleDateFormat) format;
            String pattern = f.toPattern();
            if (pattern.indexOf(labels[1]) != -1) {
                fieldTypes.put(new Integer(DateFormat.MONTH_FIELD), DisplayMode.LONG_TEXT);
            } else if (pattern.indexOf(labels[0]) != -1) {
                fieldTypes.put(new Integer(DateFormat.MONTH_FIELD), DisplayMode.SHORT_TEXT);
            }
            fieldTypes.put(new Integer(DateFormat.AM_PM_FIELD), DisplayMode.LONG_TEXT);
        }
    }

    /**
     * From an offset inside a field, returns the next field in order, or the same field when it is
     * the last. From an offset between fields, moves right one character at a time until an offset
     * falls in a span, giving null once the end of the text is reached.
     */
    public FieldPosition nextPosition(int index) {
        FieldPosition pos = positionAt(index);
        if (pos != null) {
            int idx = positions.indexOf(pos) + 1;
            if (idx < positions.size()) {
                return (FieldPosition) positions.get(idx);
            }
            return pos;
        }
        while (pos == null && index < document.getLength()) {
            index++;
            pos = positionAt(index);
        }
        return pos;
    }

    /**
     * Mirror of nextPosition: from inside a field, returns the field before it, or the same field
     * when it is the first. Between fields, moves left until a span is hit, giving null after
     * passing offset -1.
     */
    public FieldPosition previousPosition(int index) {
        FieldPosition pos = positionAt(index);
        if (pos != null) {
            int idx = positions.indexOf(pos) - 1;
            if (idx >= 0) {
                return (FieldPosition) positions.get(idx);
            }
            return pos;
        }
        while (pos == null && index >= 0) {
            index--;
            pos = positionAt(index);
        }
        return pos;
    }

    /**
     * Linear scan returning the first span whose field code matches, or null when the current
     * format does not show that field.
     */
    public FieldPosition positionForField(int fieldCode) {
        Iterator i = positions.iterator();
        while (i.hasNext()) {
            FieldPosition next = (FieldPosition) i.next();
            if (next.getField() == fieldCode) {
                return next;
            }
        }
        return null;
    }

    /**
     * With set true a span matches the offsets begin up to end minus one; with set false an offset
     * equal to end also matches, so a caret just after a field's last character still belongs to
     * it. If two spans touch, the earlier one in the list wins.
     */
    public FieldPosition positionAt(int offset, boolean set) {
        Iterator i = positions.iterator();
        while (i.hasNext()) {
            FieldPosition next = (FieldPosition) i.next();
            if (next.getBeginIndex() <= offset && (offset < next.getEndIndex() ||
                                             (!set && offset == next.getEndIndex()))) {
                return next;
            }
        }
        return null;
    }

    public FieldPosition positionAt(int offset) {
        return positionAt(offset, true);
    }

    /**
     * True when any entry starts with value, ignoring case, so a partly typed name such as "Ja"
     * counts as a match.
     */
    private boolean matchesAny(String value, String[] possible) {
        for (int i = 0; i < possible.length; i++) {
            if (possible[i].toLowerCase().startsWith(value.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Prefix test against the AM and PM texts that formatFieldValue would display, ignoring case.
     */
    private boolean matchesAmPm(String value) {
        String am = formatFieldValue(Calendar.AM_PM, 0);
        String pm = formatFieldValue(Calendar.AM_PM, 1);
        return am.toLowerCase().startsWith(value.toLowerCase()) ||
                pm.toLowerCase().startsWith(value.toLowerCase());
    }

    /**
     * Decides whether value may stand in a field. A text-mode month accepts any prefix of a month
     * name, then falls back to the numeric check; AM/PM accepts only a prefix of its two texts. A
     * number must lie within the model's allowed range for the current date and have no more
     * digits than the maximum: with a maximum of 31, "31" passes, "32" fails the range and "031"
     * fails the length.
     */
    public boolean isValid(String value, int fieldCode) {
        int modelField = ((Integer) formatToCalendarField.get(new Integer(fieldCode))).intValue();
        if (modelField == Calendar.MONTH) {
            if (!fieldTypes.get(new Integer(DateFormat.MONTH_FIELD)).equals(DisplayMode.NUMERIC)) {
                if (matchesAny(value, ((SimpleDateFormat) getFormat()).getDateFormatSymbols().getMonths())) {
                    return true;
                }
            }
        } else if (modelField == Calendar.AM_PM) {
            return matchesAmPm(value);
        }
        try {
            Date use = getModel().getDate();
            int num = Integer.parseInt(value);
            // Months are typed 1-based but Calendar months are 0-based, so "12" is checked as 11.
            if (modelField == Calendar.MONTH) {
                num--;
            }
            return num >= model.getMinimumAllowed(modelField, use) &&
                   num <= model.getMaximumAllowed(modelField, use) &&
                   value.length() <= ("" + model.getMaximumAllowed(modelField, use)).length();
        }
        catch (NumberFormatException E) {
        }
        return false;
    }

    /**
     * True when the model has no value for the Calendar field behind this DateFormat field code.
     */
    public boolean isUnset(int fieldCode) {
        int modelField = ((Integer) formatToCalendarField.get(new Integer(fieldCode))).intValue();
        return !model.isSet(modelField);
    }

    /**
     * Marks a blank field in the text; replaceText compares the whole span with it, so a blank
     * field is exactly this one character wide.
     */
    public String getSeparator() {
        return " ";
    }

    /**
     * Writes field text into the model. A month takes a 1-based number or the index of the first
     * full month name starting with the text; AM/PM takes 0 or 1 by prefix; other fields take the
     * parsed integer. Text that matches nothing leaves the model unchanged.
     */
    private void setFieldValue(int field, String value) {
        if (field == Calendar.MONTH) {
            try {
                int val = Integer.parseInt(value);
                model.set(field, val - 1);
                return;
            }
            catch (Exception E) {
                String[] months = ((SimpleDateFormat) getFormat()).getDateFormatSymbols().getMonths();
                for (int i = 0; i < months.length; i++) {
                    if (months[i].toLowerCase().startsWith(value.toLowerCase())) {
                        model.set(field, i);
                        return;
                    }
                }
                return;
            }
        } else if (field == Calendar.AM_PM) {
            String am = formatFieldValue(Calendar.AM_PM, 0);
            String pm = formatFieldValue(Calendar.AM_PM, 1);
            if (am.toLowerCase().startsWith(value.toLowerCase())) {
                model.set(field, 0);
            }
            // Both tests run, so a prefix that fits both the AM and PM texts ends with 1 set.
            if (pm.toLowerCase().startsWith(value.toLowerCase())) {
                model.set(field, 1);
            }
            return;
        }
        try {
            int val = Integer.parseInt(value);
            model.set(field, val);
        }
        catch (Exception E) {
        }
    }

    /**
     * Renders a Calendar value in the display mode stored for its DateFormat field. A month
     * becomes a 1-based number or its short or long name, so MONTH 0 in NUMERIC mode gives "1".
     * AM/PM in LONG_TEXT uses the format's AM/PM strings or the label fallbacks, and every other
     * case gives the plain number.
     */
    private String formatFieldValue(int field, int value) {
        DisplayMode mode = (DisplayMode) fieldTypes.get(calendarToFormatField.get(new Integer(field)));
        if (field == Calendar.AM_PM) {
            if (mode.equals(DisplayMode.LONG_TEXT)) {
                if (format != null && format instanceof SimpleDateFormat) {
                    SimpleDateFormat f = (SimpleDateFormat) format;
                    return f.getDateFormatSymbols().getAmPmStrings()[value];
                }
                return value == 0 ? labels[2] : labels[3];
            }
        } else if (field == Calendar.MONTH) {
            if (mode.equals(DisplayMode.NUMERIC)) {
                return (value + 1) + "";
            } else if (mode.equals(DisplayMode.SHORT_TEXT)) {
                return ((SimpleDateFormat) format).getDateFormatSymbols().getShortMonths()[value];
            } else if (mode.equals(DisplayMode.LONG_TEXT)) {
                return ((SimpleDateFormat) format).getDateFormatSymbols().getMonths()[value];
            }
        }
        return value + "";
    }

    /**
     * These static accessors let ModelBindingListener, a separate class in this package, reach the
     * formatter's private members.
     */
    static DateModel accessModel(DateTextFormatter formatter) {
        return formatter.model;
    }

    static String accessFormatFieldValue(DateTextFormatter formatter, int field, int value) {
        return formatter.formatFieldValue(field, value);
    }

    static Map accessFieldTypes(DateTextFormatter formatter) {
        return formatter.fieldTypes;
    }

    static EditableText accessDocument(DateTextFormatter formatter) {
        return formatter.document;
    }

    static DateFormat accessFormat(DateTextFormatter formatter) {
        return formatter.format;
    }

    /**
     * Used by ModelBindingListener.dateChanged to rebuild all spans and text after a whole-date
     * change.
     */
    static void accessRebuildFields(DateTextFormatter formatter, DateFormat format, Date date) {
        formatter.rebuildFields(format, date);
    }

    static {
        // Fills both maps once at class load. HOUR0 and HOUR1 both map to Calendar.HOUR, and both
        // hour-of-day codes to HOUR_OF_DAY, while the reverse map returns only HOUR0_FIELD and
        // HOUR_OF_DAY0_FIELD, so a 1-based hour code does not survive a round trip.
        formatToCalendarField = new HashMap();
        formatToCalendarField.put(new Integer(DateFormat.AM_PM_FIELD), new Integer(Calendar.AM_PM));
        formatToCalendarField.put(new Integer(DateFormat.DATE_FIELD), new Integer(Calendar.DAY_OF_MONTH));
        formatToCalendarField.put(new Integer(DateFormat.DAY_OF_WEEK_FIELD), new Integer(Calendar.DAY_OF_WEEK));
        formatToCalendarField.put(new Integer(DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD), new Integer(Calendar.DAY_OF_WEEK_IN_MONTH));
        formatToCalendarField.put(new Integer(DateFormat.DAY_OF_YEAR_FIELD), new Integer(Calendar.DAY_OF_YEAR));
        formatToCalendarField.put(new Integer(DateFormat.ERA_FIELD), new Integer(Calendar.ERA));
        formatToCalendarField.put(new Integer(DateFormat.HOUR0_FIELD), new Integer(Calendar.HOUR));
        formatToCalendarField.put(new Integer(DateFormat.HOUR1_FIELD), new Integer(Calendar.HOUR));
        formatToCalendarField.put(new Integer(DateFormat.HOUR_OF_DAY0_FIELD), new Integer(Calendar.HOUR_OF_DAY));
        formatToCalendarField.put(new Integer(DateFormat.HOUR_OF_DAY1_FIELD), new Integer(Calendar.HOUR_OF_DAY));
        formatToCalendarField.put(new Integer(DateFormat.MILLISECOND_FIELD), new Integer(Calendar.MILLISECOND));
        formatToCalendarField.put(new Integer(DateFormat.MINUTE_FIELD), new Integer(Calendar.MINUTE));
        formatToCalendarField.put(new Integer(DateFormat.MONTH_FIELD), new Integer(Calendar.MONTH));
        formatToCalendarField.put(new Integer(DateFormat.SECOND_FIELD), new Integer(Calendar.SECOND));
        formatToCalendarField.put(new Integer(DateFormat.WEEK_OF_MONTH_FIELD), new Integer(Calendar.WEEK_OF_MONTH));
        formatToCalendarField.put(new Integer(DateFormat.WEEK_OF_YEAR_FIELD), new Integer(Calendar.WEEK_OF_YEAR));
        formatToCalendarField.put(new Integer(DateFormat.YEAR_FIELD), new Integer(Calendar.YEAR));
        calendarToFormatField = new HashMap();
        calendarToFormatField.put(new Integer(Calendar.AM_PM), new Integer(DateFormat.AM_PM_FIELD));
        calendarToFormatField.put(new Integer(Calendar.DAY_OF_MONTH), new Integer(DateFormat.DATE_FIELD));
        calendarToFormatField.put(new Integer(Calendar.DAY_OF_WEEK), new Integer(DateFormat.DAY_OF_WEEK_FIELD));
        calendarToFormatField.put(new Integer(Calendar.DAY_OF_WEEK_IN_MONTH), new Integer(DateFormat.DAY_OF_WEEK_IN_MONTH_FIELD));
        calendarToFormatField.put(new Integer(Calendar.DAY_OF_YEAR), new Integer(DateFormat.DAY_OF_YEAR_FIELD));
        calendarToFormatField.put(new Integer(Calendar.ERA), new Integer(DateFormat.ERA_FIELD));
        calendarToFormatField.put(new Integer(Calendar.HOUR), new Integer(DateFormat.HOUR0_FIELD));
        calendarToFormatField.put(new Integer(Calendar.HOUR_OF_DAY), new Integer(DateFormat.HOUR_OF_DAY0_FIELD));
        calendarToFormatField.put(new Integer(Calendar.MILLISECOND), new Integer(DateFormat.MILLISECOND_FIELD));
        calendarToFormatField.put(new Integer(Calendar.MINUTE), new Integer(DateFormat.MINUTE_FIELD));
        calendarToFormatField.put(new Integer(Calendar.MONTH), new Integer(DateFormat.MONTH_FIELD));
        calendarToFormatField.put(new Integer(Calendar.SECOND), new Integer(DateFormat.SECOND_FIELD));
        calendarToFormatField.put(new Integer(Calendar.WEEK_OF_MONTH), new Integer(DateFormat.WEEK_OF_MONTH_FIELD));
        calendarToFormatField.put(new Integer(Calendar.WEEK_OF_YEAR), new Integer(DateFormat.WEEK_OF_YEAR_FIELD));
        calendarToFormatField.put(new Integer(Calendar.YEAR), new Integer(DateFormat.YEAR_FIELD));
    }
}
