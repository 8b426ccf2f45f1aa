package unnamed;

import java.util.GregorianCalendar;

/** A calendar for working out times, set to now. */
public class DateCache extends GregorianCalendar {
}
