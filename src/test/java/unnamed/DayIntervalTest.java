/*
 * Checks the ordering and overlap of DayInterval, a span from a start hour and minute to an end
 * hour and minute, with the start month and day followed by the end month and day. ArrayUtil.sort
 * orders spans by date, then by time; two spans overlap when they share at least one minute, even
 * across midnight.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class DayIntervalTest {

    @Test
    void sortsByDateThenTime() {
        DayInterval may7 = new DayInterval(8, 0, 9, 0, 4, 7, 4, 7);
        DayInterval may6Late = new DayInterval(20, 0, 21, 0, 4, 6, 4, 6);
        DayInterval may6Early = new DayInterval(7, 0, 8, 0, 4, 6, 4, 6);
        DayInterval[] intervals = {may7, may6Late, may6Early};
        ArrayUtil.sort(intervals);
        assertArrayEquals(new DayInterval[] {may6Early, may6Late, may7}, intervals);
    }

    @Test
    void overlapsWhenTheyShareAMinute() {
        DayInterval evening = new DayInterval(18, 0, 23, 59, 4, 6, 4, 6);
        // 23:59 on 6 May to 1:00 on 7 May shares the evening's last minute.
        assertTrue(evening.overlaps(new DayInterval(23, 59, 1, 0, 4, 6, 4, 7)));
        // 22:00 to 2:00 across midnight overlaps 1:00 to 3:00 on the next day.
        assertTrue(new DayInterval(22, 0, 2, 0, 4, 6, 4, 7).overlaps(new DayInterval(1, 0, 3, 0, 4, 7, 4, 7)));
        assertFalse(evening.overlaps(new DayInterval(0, 0, 17, 59, 4, 6, 4, 6)));
        // Same hours on 7 May do not overlap the evening of 6 May.
        assertFalse(evening.overlaps(new DayInterval(18, 0, 23, 59, 4, 7, 4, 7)));
    }
}
