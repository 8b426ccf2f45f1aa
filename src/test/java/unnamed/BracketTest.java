package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class BracketTest {

	/** A bracket built for n teams and set as the tournament's schedule. */
	private static Match[] bracket(Tournament t, boolean single) {
		t.setFormat(single ? 3 : 4);
		BracketBuilder builder = new BracketBuilder(t, single);
		builder.setSlots(Fixtures.slots(4 * t.getTeams().length));
		Vector v = builder.buildBracket();
		Match[] matches = (Match[]) v.toArray(new Match[v.size()]);
		t.setMatches(new Match[][] { matches });
		return matches;
	}

	/** Lets the first team win every match, in order. */
	private static void playAll(Match[] matches, int upTo) {
		for (int i = 0; i < upTo; i++) {
			Fixtures.result(matches[i], 2, 1);
		}
	}

	private static Set<String> teams(Match m) {
		return new HashSet<>(Arrays.asList(m.getFirstTeam().getName(), m.getSecondTeam().getName()));
	}

	private static boolean isPlaceholder(Team team) {
		return team.getName().startsWith(Labels.WINNER_OF) || team.getName().startsWith(Labels.LOSER_OF);
	}

	@Test
	void eightTeamsSingleEliminationFinalHoldsTheSemiFinalWinners() {
		Match[] m = bracket(Fixtures.tournament(8, 2), true);
		assertEquals(7, m.length);
		for (int i = 0; i < 6; i++) {
			Fixtures.result(m[i], 0, 1);
		}
		Set<String> semiWinners = new HashSet<>(Arrays.asList(m[4].getSecondTeam().getName(), m[5].getSecondTeam().getName()));
		assertEquals(semiWinners, teams(m[6]));
		assertFalse(isPlaceholder(m[6].getFirstTeam()) || isPlaceholder(m[6].getSecondTeam()));
	}

	@Test
	void sixTeamsGiveTwoByesIntoTheSecondRound() {
		Match[] m = bracket(Fixtures.tournament(6, 2), true);
		assertEquals(5, m.length);
		Set<String> firstRound = new HashSet<>();
		for (int i = 0; i < 2; i++) {
			firstRound.addAll(teams(m[i]));
		}
		for (int i = 0; i < m.length; i++) {
			assertFalse(teams(m[i]).contains(Labels.BYE));
		}
		// the two teams without a first-round match wait in the second round
		int waiting = 0;
		for (int i = 2; i < 4; i++) {
			for (String name : teams(m[i])) {
				waiting += !name.startsWith(Labels.WINNER_OF) && !firstRound.contains(name) ? 1 : 0;
			}
		}
		assertEquals(2, waiting);
	}

	@Test
	void doubleEliminationSendsLosersDownAndEndsInAGrandFinal() {
		Match[] m = bracket(Fixtures.tournament(8, 2), false);
		// 7 winners' matches, 6 losers' matches, the grand final and its reset
		assertEquals(15, m.length);
		playAll(m, 14);
		Match grandFinal = m[13];
		Map<String, Integer> losses = new HashMap<>();
		for (int i = 0; i < 14; i++) {
			losses.merge(m[i].getSecondTeam().getName(), 1, Integer::sum);
		}
		// everyone but the champion is out after two defeats; the champion never lost
		String champion = grandFinal.getFirstTeam().getName();
		assertEquals(7, losses.size());
		assertFalse(losses.containsKey(champion));
		losses.values().forEach(n -> assertEquals(2, n));
		assertEquals(teams(grandFinal), teams(m[14]));
	}

	@Test
	void everyPlaceholderIsFilledWhenAllResultsAreIn() {
		for (int n = 3; n <= 9; n++) {
			for (boolean single : new boolean[] { true, false }) {
				Match[] m = bracket(Fixtures.tournament(n, 2), single);
				playAll(m, m.length);
				for (int i = 0; i < m.length; i++) {
					assertFalse(isPlaceholder(m[i].getFirstTeam()) || isPlaceholder(m[i].getSecondTeam()), n + " teams, match " + i);
					assertNotNull(m[i].getTournament().getTeam(m[i].getFirstTeam().getName()));
				}
			}
		}
	}

	@Test
	void aDrawInAnEliminationMatchMovesNobodyOn() {
		Match[] m = bracket(Fixtures.tournament(4, 2), true);
		Fixtures.result(m[0], 1, 1);
		assertTrue(isPlaceholder(m[2].getFirstTeam()));
		Fixtures.result(m[0], 0, 1);
		assertEquals(m[0].getSecondTeam().getName(), m[2].getFirstTeam().getName());
	}
}
