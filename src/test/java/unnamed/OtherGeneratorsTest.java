/*
 * Calls four schedule generators directly with fixture tournaments and time slots, then checks the
 * matches they return: who meets whom, how often and on which side. Fixture teams are named by
 * letters, which the group and seeding checks rely on. The skip-bye option lives in the shared
 * AppContext and is reset after each test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** PairingScheduler, TournamentScheduler, PairingGenerator and PlanBuilder through their entry calls. */
class OtherGeneratorsTest {

    @AfterEach
    void resetPreferences() {
        AppContext.getInstance().setSkipByePairs(false);
    }

    @Test
    void pairingSchedulerMeetsEveryPairOnce() {
        // Four and five teams cover an even and an odd count. n * (n - 1) / 2 gives 6 and 10
        // games, one for each pair.
        for (int n = 4; n <= 5; n++) {
            // The option is set on every pass because nothing in the loop clears it.
            AppContext.getInstance().setSkipByePairs(true);
            Tournament t = ScheduleFixtures.tournament(n, 2);
            for (Team team : t.getTeams()) {
                t.addPlayer(team.getName());
            }
            int games = n * (n - 1) / 2;
            Vector<Match> matches = new Vector<Match>(new PairingScheduler(games, t).buildMatches(ScheduleFixtures.slots(games, n / 2)));
            assertEquals(games, matches.size());
            ScheduleFixtures.assertAllMeet(t, matches, 1);
        }
    }

    @Test
    void pairingSchedulerReversesTheSecondCycle() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        for (Team team : t.getTeams()) {
            t.addPlayer(team.getName());
        }
        // Twelve games for four teams are two full cycles of six, so every pair meets twice.
        Vector<Match> matches = new Vector<Match>(new PairingScheduler(12, t).buildMatches(ScheduleFixtures.slots(12, 2)));
        ScheduleFixtures.assertAllMeet(t, matches, 2);
        // Each match of the first cycle must reappear in the second cycle with the sides swapped.
        for (Match m : matches.subList(0, 6)) {
            boolean returned = false;
            for (Match r : matches.subList(6, 12)) {
                returned |= r.getFirstTeam() == m.getSecondTeam() && r.getSecondTeam() == m.getFirstTeam();
            }
            assertTrue(returned, m.getFirstTeam() + "-" + m.getSecondTeam());
        }
    }

    /**
     * The first split teams go into the home table and the rest into the away table, both keyed by
     * team name.
     */
    private static Vector<Match> groups(Tournament t, int split, int maxGames) {
        Hashtable home = new Hashtable();
        Hashtable away = new Hashtable();
        Team[] teams = t.getTeams();
        for (int i = 0; i < teams.length; i++) {
            (i < split ? home : away).put(teams[i].getName(), teams[i]);
        }
        return new Vector<Match>(new TournamentScheduler(t, ScheduleFixtures.slots(maxGames, 2)).buildSchedule(home, away, maxGames));
    }

    @Test
    void groupAgainstGroupWithReturnLegs() {
        Tournament t = ScheduleFixtures.tournament(5, 2);
        // Two home teams (A, B) against three away teams (C, D, E) give 2 * 3 = 6 pairs, so 12
        // games make two legs for each pair.
        Vector<Match> matches = groups(t, 2, 12);
        assertEquals(12, matches.size());
        Map<String, Integer> meetings = ScheduleFixtures.meetings(matches);
        assertEquals(6, meetings.size(), meetings.toString());
        for (Match m : matches) {
            // Exactly one side's name sorts before "C", so no match is played within a group.
            assertTrue(m.getFirstTeam().getName().compareTo("C") < 0 ^ m.getSecondTeam().getName().compareTo("C") < 0);
            int legs = 0;
            for (Match r : matches) {
                legs += r.getFirstTeam() == m.getSecondTeam() && r.getSecondTeam() == m.getFirstTeam() ? 1 : 0;
            }
            assertEquals(1, legs, "return leg of " + m.getFirstTeam() + "-" + m.getSecondTeam());
        }
    }

    @Test
    void groupLegsBeyondTwoAlternateSides() {
        // Two teams against two give 4 pairs, so 12 games are three legs each. Both counts being
        // positive means the sides switch rather than repeat.
        Vector<Match> matches = groups(ScheduleFixtures.tournament(4, 2), 2, 12);
        assertEquals(12, matches.size());
        for (Match m : matches) {
            int same = 0;
            int returned = 0;
            for (Match r : matches) {
                same += r.getFirstTeam() == m.getFirstTeam() && r.getSecondTeam() == m.getSecondTeam() ? 1 : 0;
                returned += r.getFirstTeam() == m.getSecondTeam() && r.getSecondTeam() == m.getFirstTeam() ? 1 : 0;
            }
            assertEquals(3, same + returned);
            assertTrue(same > 0 && returned > 0);
        }
    }

    /**
     * With no home teams the call must return with no games. Running on a separate thread lets the
     * timeout end a call that never returns.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void anEmptyGroupGetsNoGames() {
        assertEquals(0, groups(ScheduleFixtures.tournament(3, 2), 0, 4).size());
    }

    @Test
    void seededFirstRoundThenPlaceholderRounds() {
        Tournament t = ScheduleFixtures.tournament(5, 2);
        Team[] teams = t.getTeams();
        // Five teams over three rounds give two matches a round, six in all.
        Vector<Match> matches = new Vector<Match>(new PairingGenerator(t, ScheduleFixtures.slots(6, 2)).buildPairings(teams, 3));
        assertEquals(6, matches.size());
        // The first round is seeded from the teams: B-E and C-D, with A left out.
        assertEquals("B", matches.elementAt(0).getFirstTeam().getName());
        assertEquals("E", matches.elementAt(0).getSecondTeam().getName());
        assertEquals("C", matches.elementAt(1).getFirstTeam().getName());
        assertEquals("D", matches.elementAt(1).getSecondTeam().getName());
        // The later rounds hold only teams that are not in the tournament, making four different
        // pairings in all.
        for (Match m : matches.subList(2, 6)) {
            for (Team team : teams) {
                assertNotEquals(team, m.getFirstTeam());
                assertNotEquals(team, m.getSecondTeam());
            }
        }
        assertEquals(4, ScheduleFixtures.meetings(new Vector<Match>(matches.subList(2, 6))).size());
    }

    @Test
    void seededRoundsMayOutnumberTheTeams() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        // Six rounds of two matches from four teams give 12 matches, even though there are fewer
        // teams than rounds.
        assertEquals(12, new PairingGenerator(t, ScheduleFixtures.slots(12, 2)).buildPairings(t.getTeams(), 6).size());
    }

    @Test
    void planPairsEachTeamWithTheNext() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        Vector<Match> matches = new Vector<Match>(new PlanBuilder(t, ScheduleFixtures.slots(4, 2)).createPlans(t.getTeams(), 4));
        Map<String, Integer> meetings = ScheduleFixtures.meetings(matches);
        // Each team meets the next one, and the last wraps round to the first, so D meets A.
        assertEquals(Map.of("A-B", 1, "B-C", 1, "C-D", 1, "A-D", 1), meetings);
    }
}
