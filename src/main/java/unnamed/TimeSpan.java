package unnamed;

/** The importer's interval: a DayInterval made while reading a schedule. */
public class TimeSpan extends DayInterval {

    public TimeSpan(ScheduleImporter importer, int startHour, int startMinute, int endHour, int endMinute,
            int startMonth, int startDay, int endMonth, int endDay) {
        super(startHour, startMinute, endHour, endMinute, startMonth, startDay, endMonth, endDay);
    }
}
