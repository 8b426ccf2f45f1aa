package com.quasavik.component.date.event;


import java.util.Date;
import java.util.EventObject;

/**
 * Date selection event. Used by {@link DateSelectionListener}
 *
 * @see DateSelectionListener
 */
public class DateSelectionEvent extends EventObject {

	/**
	 * First date of the selection
	 */
	private Date firstDate;

	/**
	 * Last date of the selection
	 */
	private Date lastDate;

    /**
     * Encoded text fragments used by {@link #toString()}.
     */
    private static String[] toStringParts = {decode(""), decode("")};

    public DateSelectionEvent(Object source, Date firstDate, Date lastDate) {
        super(source);
        this.firstDate = firstDate;
        this.lastDate = lastDate;
    }

    /**
     * Returns the first date in selection.
     *
     * @return the first date
     */
	public Date getFirstDate() {
		return firstDate;
	}

	/**
	 * Returns the last date in selection.
	 *
	 * @return the last date
	 */
	public Date getLastDate() {
		return lastDate;
	}

    public String toString() {
        int counter = DateSelectionAdapter.flowCounter;
	    return getClass().getName() +
                "" + firstDate +
                toStringParts[0] + lastDate +
                toStringParts[1] + source;
    }

    /**
     * Restores a string stored in encoded form.
     */
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 51;
                    break;
                case 1:
                    key = 14;
                    break;
                case 2:
                    key = 7;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] ^= key;
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
