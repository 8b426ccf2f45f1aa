/*
 * Checks Constraint, which limits the times a match may start through DayInterval windows on given
 * dates. isAvailable asks whether a start falls inside a window on a date that has windows, and
 * isPreferred whether the match also finishes within it. A date with no window has no limit at
 * all. addInterval refuses windows that overlap or end before they start.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConstraintTest {
    private Constraint monday;

    /** 6 May 2024 is a Monday: open 9:00-11:59 and 14:00-17:59. */
    @BeforeEach
    void setUp() throws Exception {
        monday = new Constraint();
        monday.addInterval(new DayInterval(9, 0, 11, 59, 4, 6, 4, 6));
        monday.addInterval(new DayInterval(14, 0, 17, 59, 4, 6, 4, 6));
        monday.applyLimits(new int[] {2, 0});
    }

    private static CalendarValue at(int day, int hour, int minute) {
        // Month 4 here is May, as the date in the setUp comment shows.
        return new CalendarValue(2024, 4, day, hour, minute);
    }

    @Test
    void aMatchInsideAnIntervalIsAvailableAndPreferred() {
        assertTrue(monday.isAvailable(at(6, 10, 0)));
        assertTrue(monday.isPreferred(at(6, 10, 0)));
        assertTrue(monday.isPreferred(at(6, 16, 0)));
    }

    @Test
    void aMatchRunningPastTheIntervalEndIsAvailableButNotPreferred() {
        // 10:01 and 17:59 start inside a window but the match then runs past its end, so they are
        // allowed but not preferred.
        assertTrue(monday.isAvailable(at(6, 10, 1)));
        assertFalse(monday.isPreferred(at(6, 10, 1)));
        assertTrue(monday.isAvailable(at(6, 17, 59)));
        assertFalse(monday.isPreferred(at(6, 17, 59)));
    }

    @Test
    void aTimeBetweenOrOutsideTheIntervalsIsUnavailable() {
        // 12:00 lies between the two windows; 8:59 and 18:00 lie outside both.
        assertFalse(monday.isAvailable(at(6, 12, 0)));
        assertFalse(monday.isAvailable(at(6, 8, 59)));
        assertFalse(monday.isAvailable(at(6, 18, 0)));
    }

    @Test
    void aDateNoIntervalCoversHasNoLimit() {
        // 13 May has no window, so any time is both allowed and preferred, as it is for a fresh
        // Availability.
        assertTrue(monday.isAvailable(at(13, 12, 0)));
        assertTrue(monday.isPreferred(at(13, 23, 0)));
        assertTrue(new Availability().getConstraint(0).isPreferred(at(5, 3, 0)));
    }

    @Test
    void overlappingOrReversedIntervalsAreRefused() {
        // 11:59 to 13:00 shares the morning window's last minute and is refused; 13:00 to 12:00
        // ends before it starts.
        assertThrows(OverlapException.class, () -> monday.addInterval(new DayInterval(11, 59, 13, 0, 4, 6, 4, 6)));
        assertThrows(InvalidDayException.class, () -> monday.addInterval(new DayInterval(13, 0, 12, 0, 4, 6, 4, 6)));
    }

    @Test
    void theSameHoursOnAnotherDateDoNotOverlap() throws Exception {
        // Once 13 May gets a window, that date is limited too and 12:00 falls outside it.
        monday.addInterval(new DayInterval(9, 0, 11, 59, 4, 13, 4, 13));
        assertFalse(monday.isAvailable(at(13, 12, 0)));
    }
}
