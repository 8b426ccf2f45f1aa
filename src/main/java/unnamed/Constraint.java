package unnamed;

import java.util.Calendar;
import java.util.Vector;

/**
 * One weekday's open times. A date that none of the intervals covers has no
 * limit. On a covered date a match may start only inside an interval, and it is
 * preferred when it also ends inside that interval.
 */
public class Constraint {
    private final Vector<DayInterval> intervals = new Vector<DayInterval>();
    private int[] limits = {0, 0};

    public void addInterval(DayInterval interval) throws InvalidDayException, OverlapException {
        if (interval.endMinuteOfDay() < interval.startMinuteOfDay() || interval.endDate() < interval.startDate()) {
            throw new InvalidDayException();
        }
        for (DayInterval held : intervals) {
            if (held.startDate() <= interval.endDate() && interval.startDate() <= held.endDate()
                    && held.startMinuteOfDay() <= interval.endMinuteOfDay()
                    && interval.startMinuteOfDay() <= held.endMinuteOfDay()) {
                throw new OverlapException();
            }
        }
        intervals.addElement(interval);
    }

    /** The open intervals, in the order they were added. */
    public DayInterval[] getIntervals() {
        return intervals.toArray(new DayInterval[intervals.size()]);
    }

    /** Sets the match length {hours, minutes} that a preferred time must leave before its interval ends. */
    public void applyLimits(int[] limits) {
        this.limits = limits;
    }

    public boolean isAvailable(CalendarValue time) {
        return fits(time, 0);
    }

    public boolean isPreferred(CalendarValue time) {
        return fits(time, limits[0] * 60 + limits[1]);
    }

    private boolean fits(CalendarValue time, int length) {
        int date = time.get(Calendar.MONTH) * 32 + time.get(Calendar.DAY_OF_MONTH);
        int start = time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE);
        boolean covered = false;
        for (DayInterval interval : intervals) {
            if (interval.startDate() <= date && date <= interval.endDate()) {
                covered = true;
                if (interval.startMinuteOfDay() <= start && start <= interval.endMinuteOfDay()
                        && start + length <= interval.endMinuteOfDay() + 1) {
                    return true;
                }
            }
        }
        return !covered;
    }
}
