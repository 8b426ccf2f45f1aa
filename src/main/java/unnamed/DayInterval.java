package unnamed;

/**
 * A time of day from start to end (both minutes included) on the dates from
 * the start month/day to the end month/day (months 0-based, as in Calendar).
 */
public class DayInterval implements GridElement {
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final int startMonth;
    private final int startDay;
    private final int endMonth;
    private final int endDay;

    public DayInterval(int startHour, int startMinute, int endHour, int endMinute,
            int startMonth, int startDay, int endMonth, int endDay) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.startMonth = startMonth;
        this.startDay = startDay;
        this.endMonth = endMonth;
        this.endDay = endDay;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    int startMinuteOfDay() {
        return startHour * 60 + startMinute;
    }

    int endMinuteOfDay() {
        return endHour * 60 + endMinute;
    }

    int startDate() {
        return startMonth * 32 + startDay;
    }

    int endDate() {
        return endMonth * 32 + endDay;
    }

    private long start() {
        return startDate() * 1440L + startMinuteOfDay();
    }

    private long end() {
        return endDate() * 1440L + endMinuteOfDay();
    }

    /** Whether the two run at a common minute, from the start date and time to the end date and time. */
    public boolean overlaps(DayInterval other) {
        return start() <= other.end() && other.start() <= end();
    }

    public int compareValue(Object other) {
        DayInterval interval = (DayInterval) other;
        int order = Long.compare(start(), interval.start());
        return order != 0 ? order : Long.compare(end(), interval.end());
    }

    public String toString() {
        return String.format("%d/%d-%d/%d %02d:%02d-%02d:%02d", startMonth + 1, startDay, endMonth + 1, endDay,
                startHour, startMinute, endHour, endMinute);
    }
}
