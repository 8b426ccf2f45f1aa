/*
 * Runs ScheduleRunner the way the main window does, for each format number, on fixture tournaments
 * whose second court opens at a given hour. The runner takes the tournament from a supplier and
 * hands it to a consumer once scheduled. Each group of formats is checked for its own pairing
 * rule, for clashes, and for the number of matches. A shared teamCourts preference is set before
 * each run.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** The main window's run, as a user starts it: 4 or 5 teams, two courts, two dates, each format. */
class ScheduleRunnerTest {

    /**
     * AppContext is one shared instance, so the preference is reset to keep one test from
     * affecting the next.
     */
    @AfterEach
    void resetPreferences() {
        AppContext.getInstance().setTeamCourts(false);
    }

    /**
     * By default the second court opens at 12:00.
     */
    private static Tournament run(int format, int teams, boolean teamCourts) throws Exception {
        return run(format, teams, teamCourts, 12);
    }

    /** Runs with the second court open from the hour on. */
    private static Tournament run(int format, int teams, boolean teamCourts, int open) throws Exception {
        AppContext.getInstance().setTeamCourts(teamCourts);
        Tournament t = ScheduleFixtures.tournament(teams, 2);
        ScheduleFixtures.openFrom(t.getCourts()[1], open);
        t.setFormat(format);
        Tournament[] shown = new Tournament[1];
        new ScheduleRunner(() -> t, s -> shown[0] = s).execute();
        // The runner fills in and returns the same tournament it was given.
        assertSame(t, shown[0]);
        return t;
    }

    @ParameterizedTest
    @CsvSource({"0,4,false", "0,5,false", "0,5,true", "1,4,false", "1,5,true", "2,4,false", "2,5,false"})
    void roundRobinFormatsMeetEveryPairOnceWithoutClashes(int format, int teams, boolean teamCourts) throws Exception {
        Tournament t = run(format, teams, teamCourts);
        Vector<Match> all = ScheduleFixtures.flat(t.getMatches());
        ScheduleFixtures.assertAllMeet(t, all, 1);
        ScheduleFixtures.assertNoClash(t, all);
        for (Match[] round : t.getMatches()) {
            for (Match m : round) {
                // Every match of a round falls on the round's date.
                assertEquals(round[0].getSlot().get(Calendar.DAY_OF_YEAR), m.getSlot().get(Calendar.DAY_OF_YEAR));
            }
        }
    }

    @ParameterizedTest
    @CsvSource({"6,4", "6,5"})
    void groupsMeetTwiceAcross(int format, int teams) throws Exception {
        Tournament t = run(format, teams, false);
        Vector<Match> all = ScheduleFixtures.flat(t.getMatches());
        Map<String, Integer> meetings = ScheduleFixtures.meetings(all);
        // Teams split into groups of teams / 2 and the rest, and each cross pair meets twice: 2·2
        // = 4 pairs for 4 teams, 2·3 = 6 for 5.
        assertEquals((teams / 2) * (teams - teams / 2), meetings.size());
        assertTrue(meetings.values().stream().allMatch(c -> c == 2), meetings.toString());
        ScheduleFixtures.assertNoClash(t, all);
    }

    @ParameterizedTest
    @CsvSource({"3,4,3", "3,5,4", "4,4,7", "4,5,9"})
    void knockoutsPlayAfterTheMatchesTheyWaitFor(int format, int teams, int count) throws Exception {
        // Opening at 0 leaves the second court open from midnight to 22:00.
        Tournament t = run(format, teams, false, 0);
        Vector<Match> all = ScheduleFixtures.flat(t.getMatches());
        assertEquals(count, all.size());
        ScheduleFixtures.assertNoClash(t, all);
        // Length as hours and minutes, which getEndTime adds to a start.
        int[] length = {t.getHours(), t.getMinutes()};
        for (Match m : all) {
            for (Match source : all) {
                // A team whose name ends in a space and another match's number waits for that
                // match, unless it is that match's own first team; it must start no earlier than
                // that match ends.
                String number = " " + source.getNumber();
                for (Team team : new Team[] {m.getFirstTeam(), m.getSecondTeam()}) {
                    if (team.getName().endsWith(number) && !team.getName().equals(source.getFirstTeam().getName())) {
                        assertTrue(source.getEndTime(length) <= m.getStartTime(), team + " before its match ends");
                    }
                }
            }
        }
    }

    @ParameterizedTest
    @CsvSource({"5,4", "5,5", "7,4", "7,5"})
    void seededAndPlanFormatsKeepTheRules(int format, int teams) throws Exception {
        Tournament t = run(format, teams, false);
        Vector<Match> all = ScheduleFixtures.flat(t.getMatches());
        // Format 7 gives one match per team; the other formats give 4 matches for 4 teams and 6
        // for 5.
        assertEquals(format == 7 ? teams : teams == 4 ? 4 : 6, all.size());
        // No pair meets more than once.
        ScheduleFixtures.meetings(all).values().forEach(c -> assertEquals(1, c.intValue()));
        ScheduleFixtures.assertNoClash(t, all);
    }
}
