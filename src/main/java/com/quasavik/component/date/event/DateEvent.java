package com.quasavik.component.date.event;


import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

/**
 * Date event. Used by {@link DateListener date listeners}.
 *
 * @see DateListener
 */
public class DateEvent extends EventObject {

    /**
     * Event type for a field that was changed by the user.
     */
    public static final int TYPE_FIELD = 0;

    /**
     * Event type for a date that was changed by the user.
     */
    public static final int TYPE_DATE = 1;

    /**
     * Event type.
     */
    private int type = TYPE_FIELD;

    /**
     * If {@link #type} is {@link #TYPE_DATE}, this field holds the new date.
     */
    private Date date;

    /**
     * If {@link #type} is {@link #TYPE_FIELD}, this field holds the field that was changed by the user.
     *
     * @see java.util.Calendar
     */
    private int field;

    /**
     * This flag is set if {@link #type} is {@link #TYPE_FIELD} and if field value was cleared by user.
     */
    private boolean cleared = false;

    /**
     * If {@link #type} is {@link #TYPE_FIELD}, this field holds the old field value.
     */
    private int oldValue;

    /**
     * If {@link #type} is {@link #TYPE_FIELD}, this field holds the new field value.
     *
     * @see #cleared
     */
    private int newValue;

    /**
     * Encoded text fragments used by {@link #toString()}.
     */
    private static String[] toStringParts = {decode(toChars("")), decode(toChars("")), decode(toChars("")),
            decode(toChars("")), decode(toChars(""))};

    /**
     * Map between field identifiers and field names.
     */
    private static Map fieldNames = new HashMap();

    static {
        fieldNames.put(new Integer(Calendar.YEAR), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.MONTH), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.DAY_OF_WEEK), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.DAY_OF_WEEK_IN_MONTH), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.DAY_OF_MONTH), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.AM_PM), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.HOUR), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.HOUR_OF_DAY), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.MINUTE), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.SECOND), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.MILLISECOND), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.WEEK_OF_YEAR), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.WEEK_OF_MONTH), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.DAY_OF_YEAR), decode(toChars("")));
        fieldNames.put(new Integer(Calendar.ERA), decode(toChars("")));
    }

    /**
     * Constructor for a field that was cleared by the user.
     *
     * @param source event source
     * @param field  cleared field
     */
    public DateEvent(Object source, int field) {
        super(source);
        this.field = field;
        this.cleared = true;
    }

    /**
     * Constructor
     *
     * @param source   event source
     * @param field    changed field
     * @param oldValue old field value
     * @param newValue new field value
     */
    public DateEvent(Object source, int field, int oldValue, int newValue) {
        super(source);
        this.field = field;
        this.cleared = false;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    /**
     * Constructor
     *
     * @param source  event source
     * @param newDate new date
     */
    public DateEvent(Object source, Date newDate) {
        super(source);
        this.type = TYPE_DATE;
        this.cleared = false;
        this.date = newDate;
    }

    /**
     * Returns the event type, either {@link #TYPE_FIELD} or {@link #TYPE_DATE}
     *
     * @return the event type
     */
    public int getType() {
        return this.type;
    }

    /**
     * Returns the field
     *
     * @return the field
     * @see java.util.Calendar
     */
    public int getField() {
        return this.field;
    }

    /**
     * Returns the old value of {@link #getField()}
     *
     * @return the old value
     * @see #getField()
     */
    public int getOldValue() {
        return this.oldValue;
    }

    /**
     * Returns the new value of {@link #getField()}
     *
     * @return the new value
     * @see #getField()
     */
    public int getNewValue() {
        return this.newValue;
    }

    public Date getDate() {
            return this.date;
    }

    /**
     * Returns true if new field value was cleared by user.
     *
     * @return whether the field value was cleared
     * @see #getOldValue()
     * @see #getNewValue()
     */
    public boolean isCleared() {
        return this.cleared;
    }


    public String toString() {
    int counter = DateSelectionAdapter.flowCounter;
	if (type == TYPE_FIELD) {
	    if (cleared) {
	        return getClass().getName() +
	                toStringParts[0] + fieldNames.get(new Integer(field)) +
	                toStringParts[4] +
	                source;
	    } else {
			return getClass().getName() +
			        toStringParts[0] + fieldNames.get(new Integer(field)) +
			        toStringParts[3] + newValue +
			        toStringParts[2] + oldValue +
			        toStringParts[1] + source;
		}
	} else {
        return getClass().getName() +
                "" + date +
                toStringParts[1] + source;
    }
    }

    /**
     * First step of restoring an encoded string.
     */
    private static char[] toChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x46;
        }
        return chars;
    }

    /**
     * Second step of restoring an encoded string.
     */
    private static String decode(char[] chars) {
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 75;
                    break;
                case 1:
                    key = 3;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 70;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }

}
