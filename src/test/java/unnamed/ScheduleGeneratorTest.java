/*
 * Checks ScheduleGenerator on small fixture tournaments. A generator gets the tournament's teams
 * and a fixed list of slot times, builds rounds of matches, and the fixture rules then check that
 * every pair meets once and that no team or court is used twice at one time. Other cases build
 * matches by hand to check the overlap test, the free-slot search, shifting within a court, the
 * per-team, per-court and per-tag lists, and binomial.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class ScheduleGeneratorTest {

    /**
     * Slots are Mondays at 10:00, perDay to a date: slots(6, 2) gives two on 1 March, two on 8
     * March and two on 15 March 2027 (month index 2 is March).
     */
    private static ScheduleGenerator generator(Tournament t, int slots, int perDay) throws Exception {
        ScheduleGenerator g = new ScheduleGenerator(t);
        g.setTeams(t.getTeams());
        g.setSlots(ScheduleFixtures.slots(slots, perDay));
        return g;
    }

    @Test
    void courtScheduleMeetsEveryPairOnceOnCourtsInTurn() throws Exception {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        // Four teams make 6 pairs, so 3 rounds of 2 matches hold every pairing once.
        Match[][] rounds = generator(t, 6, 2).generateCourtSchedule(6, new int[] {2, 2, 2});
        for (Match[] round : rounds) {
            Set<String> teams = new HashSet<String>();
            for (Match m : round) {
                // Both adds must succeed, so no team appears twice within one round.
                assertTrue(teams.add(m.getFirstTeam().getName()) && teams.add(m.getSecondTeam().getName()));
            }
            // Courts are compared by reference: the two matches of a round must be on different
            // courts.
            assertFalse(round[0].getCourt() == round[1].getCourt());
        }
        ScheduleFixtures.assertAllMeet(t, ScheduleFixtures.flat(rounds), 1);
        // Generating marks the tournament as changed.
        assertTrue(t.isDirty());
    }

    @Test
    void teamCourtScheduleWithByeLeavesTheByeOut() throws Exception {
        Tournament t = ScheduleFixtures.tournament(5, 2);
        ScheduleGenerator g = generator(t, 10, 2);
        // Five teams are an odd count, so one team sits out each round.
        assertTrue(g.hasBye());
        Match[][] rounds = g.generateSchedule(10, new int[] {2, 2, 2, 2, 2});
        Vector<Match> all = ScheduleFixtures.flat(rounds);
        // Ten matches and ten distinct real pairs (5·4/2) mean none of the returned matches is a
        // bye.
        assertEquals(10, all.size());
        ScheduleFixtures.assertAllMeet(t, all, 1);
        for (Match m : all) {
            // Each match is played at its first team's home court.
            assertEquals(m.getFirstTeam().getCourt(), m.getCourt());
        }
    }

    @Test
    void noLimitFillsTheRounds() throws Exception {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        // A limit of 0 sets no cap, so the rounds sized 2, 2, 2 take all 6 pairings.
        Match[][] rounds = generator(t, 6, 2).generateSchedule(0, new int[] {2, 2, 2});
        assertEquals(6, ScheduleFixtures.flat(rounds).size());
    }

    @Test
    void fixedRoundVariantsCountGamesSoRebalancingEvensHomeGames() throws Exception {
        // Runs the same checks for the cyclic and the simple generator.
        for (int variant = 0; variant < 2; variant++) {
            Tournament t = ScheduleFixtures.tournament(4, 2);
            ScheduleGenerator g = generator(t, 6, 2);
            int[] sizes = {2, 2, 2};
            Match[][] rounds = variant == 0 ? g.generateCyclicSchedule(0, sizes) : g.generateSimpleSchedule(0, sizes);
            assertTrue(t.isDirty());
            ScheduleFixtures.assertAllMeet(t, ScheduleFixtures.flat(rounds), 1);
            // After rebalancing, each of the 4 teams has 3 games, and balance equals its home
            // count; 6 matches spread over 4 teams gives, for example, 2, 2, 1, 1, so no team is
            // at home 0 or 3 times.
            g.rebalanceMatches(rounds);
            for (Team team : t.getTeams()) {
                assertEquals(3, team.games);
                int home = 0;
                for (Match m : ScheduleFixtures.flat(rounds)) {
                    home += m.getFirstTeam() == team ? 1 : 0;
                }
                assertEquals(home, team.balance);
                assertTrue(home == 1 || home == 2, team + " at home " + home + " times");
            }
        }
    }

    @Test
    void fixedRoundsWithByeAndMatchLength() throws Exception {
        Tournament t = ScheduleFixtures.tournament(5, 2);
        // Three slots a day over five Mondays; each round of 3 entries pairs 5 teams plus the bye,
        // so one entry per round is a bye and 10 are played.
        ScheduleGenerator g = generator(t, 15, 3);
        Match[][] rounds = g.generateCyclicSchedule(0, new int[] {3, 3, 3, 3, 3});
        Vector<Match> played = new Vector<Match>();
        int onFirst = 0;
        for (Match m : ScheduleFixtures.flat(rounds)) {
            if (!ScheduleFixtures.isBye(m)) {
                played.addElement(m);
                onFirst += m.getCourt() == t.getCourts()[0] ? 1 : 0;
            }
        }
        ScheduleFixtures.assertAllMeet(t, played, 1);
        ScheduleFixtures.assertNoClash(t, played);
        // The rounds are stored so that matchesForCourt reads them; the equal count shows that bye
        // entries are not listed under a court.
        t.setMatches(rounds);
        assertEquals(onFirst, g.matchesForCourt(t.getCourts()[0]).size(), "the byes have no court");
    }

    @Test
    void overlapsSeesContainmentAndEqualEnds() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        Tournament shortOne = ScheduleFixtures.tournament(4, 2);
        // With hours at 0, matches made with shortOne last 0 h 30, against 1 h 30 for t.
        shortOne.setHours(0);
        Court c = t.getCourts()[0];
        Team[] teams = t.getTeams();
        Match longMatch = new Match(teams[0], teams[1], c, new CalendarValue(2027, 2, 1, 10, 0), 0, t, null);
        Match inside = new Match(teams[2], teams[3], c, new CalendarValue(2027, 2, 1, 10, 30), 1, shortOne, null);
        Match sameEnd = new Match(teams[2], teams[3], c, new CalendarValue(2027, 2, 1, 11, 0), 2, shortOne, null);
        Match after = new Match(teams[2], teams[3], c, new CalendarValue(2027, 2, 1, 11, 30), 3, t, null);
        ScheduleGenerator g = new ScheduleGenerator(t);
        // longMatch runs 10:00 to 11:30 and inside runs 10:30 to 11:00, so one contains the other
        // in either argument order.
        assertTrue(g.overlaps(longMatch, inside));
        assertTrue(g.overlaps(inside, longMatch));
        // sameEnd runs 11:00 to 11:30 and ends together with longMatch.
        assertTrue(g.overlaps(longMatch, sameEnd));
        // after starts at 11:30, just as longMatch ends, and a shared end point is no overlap.
        assertFalse(g.overlaps(longMatch, after));
    }

    @Test
    void findFreeSlotSkipsClosedTimesAndClashes() throws Exception {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        Court c1 = t.getCourts()[0];
        // C1 is open only from 12:00 to 22:00.
        ScheduleFixtures.openFrom(c1, 12);
        Team[] teams = t.getTeams();
        ScheduleGenerator g = new ScheduleGenerator(t);
        Match first = new Match(teams[0], teams[1], c1, new CalendarValue(2027, 2, 1, 10, 0), 0, t, null);
        first.setSlot(g.findFreeSlot(new Vector(), first));
        // The expected 13:00 fits steps of 1 h 30 from 10:00: 11:30 is still closed and 13:00 is
        // the first open step.
        assertEquals(13, first.getSlot().get(Calendar.HOUR_OF_DAY));
        Vector placed = new Vector();
        placed.addElement(first);
        Match second = new Match(teams[2], teams[3], c1, new CalendarValue(2027, 2, 1, 10, 0), 1, t, null);
        CalendarValue free = g.findFreeSlot(placed, second);
        // 13:00 to 14:30 is now taken on C1, so the next step, 14:30, is the first free one.
        assertEquals(14 * 60 + 30, free.get(Calendar.HOUR_OF_DAY) * 60 + free.get(Calendar.MINUTE));
        Vector late = new Vector();
        late.addElement(new Match(teams[0], teams[1], c1, new CalendarValue(2027, 2, 1, 21, 0), 2, t, null));
        Match elsewhere = new Match(teams[2], teams[3], t.getCourts()[1], new CalendarValue(2027, 2, 1, 13, 0), 3, t, null);
        // The placed match shares no team and no court with elsewhere, and C2 has no opening
        // limit, so 13:00 is kept.
        assertEquals(13, g.findFreeSlot(late, elsewhere).get(Calendar.HOUR_OF_DAY), "a match elsewhere stays");
    }

    @Test
    void shiftMatchTimesPushesOverlapsInOneCourtGroup() {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        Court c = t.getCourts()[0];
        Team[] teams = t.getTeams();
        Match[] round = {new Match(teams[0], teams[1], c, new CalendarValue(2027, 2, 1, 10, 0), 0, t, null),
                new Match(teams[2], teams[3], c, new CalendarValue(2027, 2, 1, 10, 0), 1, t, null),
                new Match(teams[0], teams[2], t.getCourts()[1], new CalendarValue(2027, 2, 1, 10, 0), 2, t, null)};
        // The first two matches share C1 at 10:00, so the second moves one match length on to
        // 11:30. The third stays at 10:00 although it shares team A with the first, since shifting
        // acts only within one court.
        new ScheduleGenerator(t).adjustRounds(new Match[][] {round});
        assertEquals(11, round[1].getSlot().get(Calendar.HOUR_OF_DAY));
        assertEquals(30, round[1].getSlot().get(Calendar.MINUTE));
        assertEquals(10, round[2].getSlot().get(Calendar.HOUR_OF_DAY));
    }

    @Test
    void listsByTeamCourtAndTagAreInTimeOrder() throws Exception {
        Tournament t = ScheduleFixtures.tournament(4, 2);
        DefaultOptions tag = new DefaultOptions();
        tag.setName("hall");
        // A tag tied to C2, so its matches are those on C2.
        tag.setCourt(t.getCourts()[1]);
        t.addOption(tag);
        ScheduleGenerator g = generator(t, 6, 2);
        t.setMatches(g.generateCourtSchedule(6, new int[] {2, 2, 2}));
        Vector forTeam = g.matchesForTeam(t.getTeams()[0]);
        Vector forCourt = g.matchesForCourt(t.getCourts()[1]);
        Vector forTag = g.matchesForTag(tag);
        // Team A plays each of the other 3 teams once, and each of the 3 rounds puts one match on
        // C2.
        assertEquals(3, forTeam.size());
        assertEquals(3, forCourt.size());
        assertEquals(forCourt, forTag);
        for (Vector list : new Vector[] {forTeam, forCourt}) {
            for (int i = 1; i < list.size(); i++) {
                // Lists must be in non-decreasing start time.
                assertTrue(((Match) list.elementAt(i - 1)).getStartTime() <= ((Match) list.elementAt(i)).getStartTime());
            }
        }
        // Matches listed by tag carry options.
        assertNotNull(((Match) forTag.elementAt(0)).getOptions());
    }

    @Test
    void binomialHoldsBeyondThirteenTeams() {
        // 14 · 13 / 2 = 91.
        assertEquals(91, ScheduleGenerator.binomial(14, 2));
    }
}
