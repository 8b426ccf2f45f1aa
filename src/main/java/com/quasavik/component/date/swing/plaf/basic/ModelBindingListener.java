/*
 * Carries date model events into a DateTextFormatter's text. A changed field that the model
 * reports as set is rendered by the formatter and written into that field's span, and a cleared
 * field is blanked with the separator. A whole-date change rebuilds every span and the full text.
 * Both field handlers swallow exceptions, so a field absent from the format or text that fails to
 * parse leaves the document unchanged.
 */
package com.quasavik.component.date.swing.plaf.basic;

import com.quasavik.component.date.event.DateEvent;
import com.quasavik.component.date.event.DateListener;

import java.text.FieldPosition;
import java.util.Calendar;

class ModelBindingListener
        implements DateListener {

    private final DateTextFormatter owner;

    ModelBindingListener(DateTextFormatter dateTextFormatter) {
        super();
        this.owner = dateTextFormatter;
    }

    public void dateFieldChanged(DateEvent evt) {
        try {
            if (DateTextFormatter.accessModel(owner).isSet(evt.getField())) {
                int value = evt.getNewValue();
                String text = DateTextFormatter.accessFormatFieldValue(owner, evt.getField(), value);
                int fieldCode = ((Integer) DateTextFormatter.calendarToFormatField.get(new Integer(evt.getField()))).intValue();
                String current = owner.getFieldText(fieldCode);
                if (DateTextFormatter.accessFieldTypes(owner).get(new Integer(fieldCode)).equals(DisplayMode.NUMERIC)) {
                    // A blank numeric field counts as -1 so it never equals a real value and is
                    // always rewritten; when the shown number already equals the new value, the
                    // span is left alone.
                    int intCurr = current.equals(owner.getSeparator()) ? -1 : Integer.parseInt(current);
                    int intNew = Integer.parseInt(text);
                    if (intCurr == intNew) {
                        return;
                    }
                    owner.replaceText(fieldCode, 0, text, 0, current.length());
                } else if (evt.getField() == Calendar.MONTH) {
                    // A text month is rewritten only when the new name extends what is already
                    // shown; selectRange then receives the old span end and the length difference,
                    // so current "Ja" and text "January" pass 5.
                    if (!text.toLowerCase().startsWith(current.toLowerCase())) {
                        return;
                    }
                    int diff = text.length() - current.length();
                    FieldPosition pos = owner.positionForField(fieldCode);
                    int startingWith = pos.getEndIndex();
                    owner.replaceText(fieldCode, 0, text, 0, current.length());
                    DateTextFormatter.accessDocument(owner).selectRange(startingWith, diff);
                } else {
                    owner.replaceText(fieldCode, 0, text, 0, current.length());
                }
            }
        }
        catch (Exception E) {
        }
    }

    /**
     * Replaces the field's whole span with the separator; a field the current format does not show
     * is ignored.
     */
    public void dateFieldCleared(DateEvent evt) {
        try {
            int fieldCode = ((Integer) DateTextFormatter.calendarToFormatField.get(new Integer(evt.getField()))).intValue();
            if (owner.positionForField(fieldCode) == null) {
                return;
            }
            String current = owner.getFieldText(fieldCode);
            owner.replaceText(fieldCode, 0, owner.getSeparator(), 0, current.length());
        }
        catch (Exception E) {
        }
    }

    /**
     * Rebuilds every span and the whole text from the model's new date using the current format.
     */
    public void dateChanged(DateEvent evt) {
        DateTextFormatter.accessRebuildFields(owner, DateTextFormatter.accessFormat(owner),
                DateTextFormatter.accessModel(owner).getDate());
    }
}
