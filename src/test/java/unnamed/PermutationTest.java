/*
 * Checks Permutation's round-robin rounds: getPairs gives the current round, rotate moves to the
 * next round and reset goes back to the first.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PermutationTest {

    /** Plays the rounds and checks that each team meets every other exactly once and plays at most once a round. */
    private static void everyPairingOnce(int teams, int rounds) {
        Permutation permutation = new Permutation(teams);
        // Each pair is keyed with the smaller number first, so a meeting counts once whichever
        // side a team is on.
        Set<String> met = new HashSet<String>();
        for (int round = 0; round < rounds; ++round) {
            int[][] pairs = permutation.getPairs();
            assertEquals(teams / 2, pairs.length);
            Set<Integer> playing = new HashSet<Integer>();
            for (int[] pair : pairs) {
                assertTrue(playing.add(pair[0]) && playing.add(pair[1]));
                assertTrue(met.add(Math.min(pair[0], pair[1]) + "-" + Math.max(pair[0], pair[1])));
            }
            permutation.rotate();
        }
        // Six teams over five rounds give 15 pairs. Five teams give 5 / 2 = 2 pairs a round and 10
        // over five rounds, with one team sitting out each round.
        assertEquals(teams * (teams - 1) / 2, met.size());
    }

    @Test
    void evenCountMeetsEveryTeamOnceInNMinusOneRounds() {
        everyPairingOnce(6, 5);
        everyPairingOnce(2, 1);
    }

    @Test
    void oddCountSitsOneOutAndMeetsEveryTeamOnce() {
        everyPairingOnce(5, 5);
    }

    @Test
    void firstTeamStaysAndResetStartsOver() {
        Permutation permutation = new Permutation(4);
        int[][] first = permutation.getPairs();
        permutation.rotate();
        // After one rotation, team 1 still heads the first pair.
        assertEquals(1, permutation.getPairs()[0][0]);
        permutation.reset();
        assertArrayEquals(first, permutation.getPairs());
    }
}
