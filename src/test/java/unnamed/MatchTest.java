/*
 * Checks how matches are ordered and how their end times are worked out, and that copies of
 * matches, schedules, times and teams can change without touching the originals.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;

import org.junit.jupiter.api.Test;

class MatchTest {

    private static Match match(int day, int hour, int number) {
        Court court = new Court("C");
        return new Match(new Team("A", court), new Team("B", court), court,
                new CalendarValue(2024, 4, day, hour, 0), number, null, null);
    }

    @Test
    void sortsByStartTimeThenNumber() {
        Match late = match(2, 9, 0);
        Match early = match(1, 20, 5);
        Match sameTimeLower = match(1, 20, 3);
        Match[] matches = {late, early, sameTimeLower};
        // Ordered by start time, with the number breaking ties: the two 1 May 20:00 matches go by
        // number, 3 then 5, and the 2 May match comes last.
        ArrayUtil.sort(matches);
        assertArrayEquals(new Match[] {sameTimeLower, early, late}, matches);
    }

    @Test
    void endsAfterTheMatchLength() {
        Match match = match(1, 18, 0);
        // The array gives hours and minutes: {2, 30} adds 2 h 30 min, which is 9,000,000 ms after
        // the start.
        assertEquals(match.getStartTime() + 2 * 3600000L + 30 * 60000L, match.getEndTime(new int[] {2, 30}));
        assertEquals(match.getStartTime() + 45 * 60000L, match.getEndTime(new int[] {0, 45}));
    }

    @Test
    void copiesAreIndependent() {
        Match original = match(1, 18, 0);
        long start = original.getStartTime();
        // The copy moves an hour later and is marked in conflict, yet the original keeps its
        // start; the copy keeps the same id and links back to the original.
        Match copy = original.copy();
        copy.getSlot().addDuration(3600000L);
        copy.setConflict(true);
        assertEquals(start, original.getStartTime());
        assertEquals(original.getId(), copy.getId());
        assertEquals(original, copy.getLinkedMatch());

        Match[][] rounds = {{original}, {match(2, 18, 1)}};
        // copySlots copies every round, so changing a copied slot leaves rounds untouched, and
        // each copied match is a new object.
        Match[][] copies = MatchCopies.copySlots(rounds);
        copies[0][0].setSlot(new CalendarValue(2030, 0, 1));
        assertEquals(start, rounds[0][0].getStartTime());
        assertNotSame(rounds[1][0], copies[1][0]);

        // getValue() gives a separate value: adding a minute to it leaves the slot's millis as
        // they were.
        CalendarValue time = original.getSlot();
        time.getValue().addDuration(60000L);
        assertEquals(start, time.getMillis());
    }

    @Test
    void teamCopyKeepsItsOwnItems() {
        Team team = new Team("A", new Court("C"));
        // The team copy has its own item list and points back to the original through getRef().
        Team copy = team.copy();
        copy.getItems().addElement(new Item());
        assertEquals(0, team.getItems().size());
        assertEquals(team, copy.getRef());
    }
}
