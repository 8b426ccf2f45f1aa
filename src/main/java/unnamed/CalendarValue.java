/*
 * A GregorianCalendar that a schedule grid can hold: copies come from clone, so callers change
 * only their own copy, durations shift the instant by milliseconds, and compareValue orders two
 * values by their instant.
 */
package unnamed;

import java.text.DateFormat;
import java.util.GregorianCalendar;

/** A point in time of a schedule; sorts chronologically. */
public class CalendarValue extends GregorianCalendar implements GridElement {

    public CalendarValue(int year, int month, int day) {
        super(year, month, day);
    }

    public CalendarValue(int year, int month, int day, int hour, int minute) {
        super(year, month, day, hour, minute);
    }

    public CalendarValue copy() {
        // clone returns Object, so the cast is needed; the copy keeps this value's time and
        // fields.
        return (CalendarValue) clone();
    }

    public long getMillis() {
        return getTimeInMillis();
    }

    public void setMillis(long millis) {
        setTimeInMillis(millis);
    }

    /** An independent copy, which the caller may change. */
    public CalendarValue getValue() {
        return copy();
    }

    public void addDuration(long millis) {
        // Adding 5,400,000 ms (90 minutes) to a 14:00 value gives 15:30.
        setMillis(getMillis() + millis);
    }

    public String toTimeString() {
        return DateFormat.getTimeInstance(DateFormat.SHORT).format(getTime());
    }

    public int compareValue(Object other) {
        // Long.compare avoids the overflow a subtraction could give; any argument that is not a
        // CalendarValue throws ClassCastException.
        return Long.compare(getMillis(), ((CalendarValue) other).getMillis());
    }
}
