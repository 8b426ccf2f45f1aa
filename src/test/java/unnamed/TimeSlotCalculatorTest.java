/*
 * Checks how TimeSlotCalculator sets and advances a match time in each schedule mode (step, day
 * part, window and fixed) on a fixture tournament. at() gives a calculator whose calendar starts
 * at the given hour. resetTime moves that calendar to the mode's first slot, and advanceCalendar
 * returns a slot. time() prints hour and minute without zero padding, so ten o'clock reads "10:0".
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class TimeSlotCalculatorTest {

    private static String time(CalendarValue c) {
        return c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);
    }

    private static TimeSlotCalculator at(Tournament t, int hour, int minute) {
        TimeSlotCalculator calc = new TimeSlotCalculator(t);
        calc.setCalendar(new CalendarValue(2027, 2, 1, hour, minute));
        return calc;
    }

    @Test
    void stepModeAdvancesBySteps() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        TimeSlotCalculator calc = at(t, 7, 0);
        calc.resetTime();
        assertEquals("10:0", time(calc.getCalendar()));
        // After the reset, the first advance returns the 10:00 start and the second a slot 90
        // minutes later, 11:30.
        assertEquals("10:0", time(calc.advanceCalendar()));
        assertEquals("11:30", time(calc.advanceCalendar()));
        // From 22:00 the next slot given is the 10:00 start again.
        assertEquals("10:0", time(at(t, 22, 0).advanceCalendar()));
        // With the time kept, resetTime leaves the 7:00 start as it is.
        t.setTimeKept(true);
        calc = at(t, 7, 0);
        calc.resetTime();
        assertEquals("7:0", time(calc.getCalendar()));
    }

    @Test
    void dayPartModeStartsMorningOrNoonAndCountsOverruns() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        t.setScheduleMode(1);
        TimeSlotCalculator calc = at(t, 7, 0);
        calc.resetTime();
        assertEquals("10:0", time(calc.getCalendar()));
        t.setDayPart(1);
        calc.resetTime();
        assertEquals("12:0", time(calc.getCalendar()));
        t.setSlotCount(10);
        calc.setSuppressed(false);
        // Here the advance from the 12:00 start returns 13:30 and leaves the slot count at 10.
        assertEquals("13:30", time(calc.advanceCalendar()));
        assertEquals(10, t.getSlotCount());
        calc = at(t, 22, 0);
        // Advancing from 22:00 overruns: the slot count drops from 10 to 8 and one message is
        // logged.
        calc.advanceCalendar();
        assertEquals(8, t.getSlotCount());
        assertEquals(1, t.getMessageLog().getMessages().size());
    }

    @Test
    void windowModeStartsAtTheStartHourAndReportsPastTheEnd() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        t.setScheduleMode(2);
        t.setStartHour(9);
        t.setStartMinute(15);
        t.setEndHour(12);
        TimeSlotCalculator calc = at(t, 7, 0);
        calc.resetTime();
        assertEquals("9:15", time(calc.getCalendar()));
        calc.setSuppressed(false);
        // 90 minutes after the 9:15 start, still inside the window, so nothing is logged.
        assertEquals("10:45", time(calc.advanceCalendar()));
        assertEquals(0, t.getMessageLog().getMessages().size());
        calc.advanceCalendar();
        // The three advances give 10:45, 12:15 and 13:45, past the 12 o'clock end, and exactly one
        // message has been logged in all.
        assertEquals("13:45", time(calc.advanceCalendar()));
        assertEquals(1, t.getMessageLog().getMessages().size());
    }

    @Test
    void fixedModeAlwaysGivesTheFixedTime() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        t.setScheduleMode(3);
        TimeSlotCalculator calc = at(t, 7, 0);
        calc.resetTime();
        assertEquals("10:0", time(calc.getCalendar()));
        // Without the fixed time switched on, this mode resets to the same 10:00 start as the
        // others.
        t.setFixedTime(true);
        t.setFixedHour(18);
        t.setFixedMinute(45);
        calc.resetTime();
        assertEquals("18:45", time(calc.getCalendar()));
        assertEquals("18:45", time(calc.advanceCalendar()));
        // The static resolveTime gives the fixed time too, whatever hour the calendar passed in
        // holds.
        assertEquals("18:45", time(TimeSlotCalculator.resolveTime(t, new CalendarValue(2027, 2, 1, 7, 0))));
    }
}
