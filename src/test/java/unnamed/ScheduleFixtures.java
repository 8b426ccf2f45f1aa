package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/** Tournaments for the schedule tests, and the rules every schedule keeps. */
final class ScheduleFixtures {

    private ScheduleFixtures() {
    }

    /** Teams A, B, … at home on courts C1, C2 in turn; matches of 1 h 30, one each 1 h 30 from 10:00; Mondays from 1 March 2027. */
    static Tournament tournament(int teams, int courts) {
        Tournament t = new Tournament(new NodeData("p", "p"), "cup");
        for (int i = 1; i <= courts; i++) {
            t.addCourt(new Court("C" + i));
        }
        for (int i = 0; i < teams; i++) {
            t.addTeam(new Team(String.valueOf((char) ('A' + i)), t.getCourts()[i % courts]));
        }
        t.setHours(1);
        t.setMinutes(30);
        t.setHourStep(1);
        t.setMinuteStep(30);
        t.setDates(new CalendarValue[] {new CalendarValue(2027, 2, 1), new CalendarValue(2027, 2, 8)});
        return t;
    }

    static CalendarValue[] slots(int n, int perDay) {
        CalendarValue[] slots = new CalendarValue[n];
        for (int i = 0; i < n; i++) {
            slots[i] = new CalendarValue(2027, 2, 1 + 7 * (i / perDay), 10, 0);
        }
        return slots;
    }

    /** Opens a court on every weekday only from the hour to 22:00 (on all dates of the year). */
    static void openFrom(Court court, int hour) throws Exception {
        Constraint[] days = new Constraint[7];
        for (int d = 0; d < 7; d++) {
            days[d] = new Constraint();
            days[d].addInterval(new DayInterval(hour, 0, 22, 0, 0, 1, 11, 31));
        }
        court.getAvailability().setConstraints(days);
    }

    static Vector<Match> flat(Match[][] rounds) {
        Vector<Match> all = new Vector<Match>();
        for (Match[] round : rounds) {
            for (Match m : round) {
                if (m != null) {
                    all.addElement(m);
                }
            }
        }
        return all;
    }

    static boolean isBye(Match m) {
        return m.getFirstTeam().getName().equals(Labels.BYE) || m.getSecondTeam().getName().equals(Labels.BYE);
    }

    /** How often each pair (names in order, joined by a dash) meets, byes left out. */
    static Map<String, Integer> meetings(Vector<Match> matches) {
        Map<String, Integer> count = new HashMap<String, Integer>();
        for (Match m : matches) {
            if (isBye(m)) {
                continue;
            }
            String a = m.getFirstTeam().getName();
            String b = m.getSecondTeam().getName();
            assertNotEquals(a, b, "a team against itself");
            count.merge(a.compareTo(b) < 0 ? a + "-" + b : b + "-" + a, 1, Integer::sum);
        }
        return count;
    }

    /** Every pair of the tournament's teams meets times times. */
    static void assertAllMeet(Tournament t, Vector<Match> matches, int times) {
        Map<String, Integer> count = meetings(matches);
        Team[] teams = t.getTeams();
        assertEquals(teams.length * (teams.length - 1) / 2, count.size(), count.toString());
        for (Integer c : count.values()) {
            assertEquals(times, c.intValue(), count.toString());
        }
    }

    /** No team and no court holds two matches at one time, and every match is at an open time. */
    static void assertNoClash(Tournament t, Vector<Match> matches) {
        ScheduleGenerator g = new ScheduleGenerator(t);
        for (int i = 0; i < matches.size(); i++) {
            Match a = matches.elementAt(i);
            assertNotEquals(Toggle.STATE_MIXED, g.checkMatch(a).getValue(), "closed at " + a.getSlot().getTime());
            for (int j = i + 1; j < matches.size(); j++) {
                Match b = matches.elementAt(j);
                if (!g.overlaps(a, b)) {
                    continue;
                }
                assertFalse(a.getCourt().getName().equals(b.getCourt().getName()), "court twice at " + a.getSlot().getTime());
                for (Team x : new Team[] {a.getFirstTeam(), a.getSecondTeam()}) {
                    for (Team y : new Team[] {b.getFirstTeam(), b.getSecondTeam()}) {
                        assertNotEquals(x.getName(), y.getName(), "team twice at " + a.getSlot().getTime());
                    }
                }
            }
        }
    }
}
