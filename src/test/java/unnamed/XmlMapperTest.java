/*
 * Checks that tournaments written into a project directory by WindowUtil read back with the same
 * contents, and that a copied project's matches point at that copy's own teams, courts and
 * options. A builder fills one tournament with non-default settings, courts with availability
 * intervals, teams, players, a named option with an alias, dates and two rounds of matches, then
 * registers it on the project. A flattener turns every getter value into one string, so a whole
 * tournament can be compared with a single assertEquals.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A project's tournament files: what is saved opens again with everything it held (headless). */
class XmlMapperTest {

	/**
	 * JUnit injects a fresh temporary directory here for each test and deletes it afterwards, so
	 * saved files never leak between tests.
	 */
	@TempDir
	Path tmp;

	/** A tournament with settings off their defaults, courts, teams, tags, dates, matches and results. */
	private static Tournament tournament(NodeData project, String name) throws Exception {
		Tournament t = new Tournament(project, name);
		t.setValue("v-" + name);
		t.setRoundCount(2);
		t.setHours(1);
		t.setMinutes(45);
		t.setHourStep(3);
		t.setMinuteStep(15);
		t.setScheduleMode(2);
		t.setDayPart(1);
		t.setStartHour(9);
		t.setStartMinute(30);
		t.setEndHour(20);
		t.setFixedTime(true);
		t.setFixedHour(18);
		t.setFixedMinute(15);
		t.setTimeKept(true);
		t.setSlotCount(4);
		t.setFormat(4);
		t.setSwapCourts(true);
		t.setEqualityEnabled(true);
		t.setScore(-2);
		t.setTeamCount(3);
		t.setMatchCount(2);
		t.setLimit(5);
		t.setDraws(1);
		t.setLosses(0);
		t.setWins(3);
		Court hall = new Court("Hall");
		hall.getAvailability().getConstraint(1).addInterval(new DayInterval(8, 0, 11, 59, 2, 4, 2, 4));
		// A second interval on the same day constraint checks that a constraint holding several
		// intervals round-trips as a whole.
		hall.getAvailability().getConstraint(1).addInterval(new DayInterval(14, 0, 23, 59, 2, 4, 2, 4));
		t.addCourt(hall);
		t.addCourt(new Court("Field"));
		Team red = new Team("Red", hall);
		// games and balance are public fields, so they are assigned directly rather than through
		// setters.
		red.games = 2;
		red.balance = 1;
		Item item = new Item();
		item.setKey("coach");
		red.getItems().addElement(item);
		red.getSchedule().getConstraint(6).addInterval(new DayInterval(10, 0, 12, 0, 2, 9, 2, 9));
		t.addTeam(red);
		// Blue has no court, which covers a team whose court is null.
		t.addTeam(new Team("Blue", null));
		t.addTeam(new Team("Green", hall));
		// The player "Red" shares a team's name; the copy test expects it to resolve to that very
		// team, while "Guest" matches no team.
		t.addPlayer("Red");
		t.addPlayer("Guest");
		DefaultOptions final_ = new DefaultOptions();
		final_.setName("final");
		final_.setText("last");
		final_.setCourt(hall);
		AliasEntry alias = new AliasEntry();
		alias.setKey("F");
		final_.setAlias(alias);
		t.addOption(final_);
		t.addDate(new CalendarValue(2024, 2, 4));
		t.addDate(new CalendarValue(2024, 2, 11, 14, 0));
		Match m1 = new Match(red, t.getTeam("Blue"), hall, new CalendarValue(2024, 2, 4, 10, 0), 0, t, null);
		m1.setFirstScore(3);
		m1.setSecondScore(1);
		m1.setOptions(final_);
		DefaultOptions note = new DefaultOptions();
		note.setText("rain delay");
		m1.setNote(note);
		m1.setConflict(true);
		// m2 and m3 each build their own "WINNER_OF 1" team; after copying, the second test
		// expects both to share one object.
		Match m2 = new Match(t.getTeam("Green"), new Team("WINNER_OF 1"), null, new CalendarValue(2024, 2, 11, 14, 30), 1,
				t, null);
		m2.setChecked(true);
		Match m3 = new Match(new Team("WINNER_OF 1"), red, t.getCourt("Field"), new CalendarValue(2024, 2, 11, 17, 0), 2,
				t, null);
		m3.setSelected(true);
		// Round 0 holds one match and round 1 holds two, so uneven round lengths are covered.
		t.setMatches(new Match[][] { { m1 }, { m2, m3 } });
		// The tournament is added to the project only after it is fully built.
		project.getTournaments().addElement(t);
		return t;
	}

	/** Everything a tournament holds, told by its own getters (teams, courts, items by name). */
	private static String contents(Tournament t) {
		// List.toString renders each element by its own toString, so referenced teams, courts and
		// items are compared by string form, not by identity.
		List<Object> c = new ArrayList<Object>(Arrays.asList(t.getName(), t.getValue(), t.getRoundCount(), t.getHours(),
				t.getMinutes(), t.getHourStep(), t.getMinuteStep(), t.getScheduleMode(), t.getDayPart(), t.getStartHour(),
				t.getStartMinute(), t.getEndHour(), t.hasFixedTime(), t.getFixedHour(), t.getFixedMinute(), t.isTimeKept(),
				t.getSlotCount(), t.getMode(), t.isSwapCourts(), t.isEqualityShown(), t.isEqualityEnabled(), t.getScore(),
				t.getTeamCount(), t.getMatchCount(), t.getLimit(), t.getDraws(), t.getLosses(), t.getWins()));
		for (Court court : t.getCourts())
			c.add(court.getName() + times(court.getAvailability()));
		for (Team team : t.getTeams())
			c.add(Arrays.asList(team.getName(), team.getCourt(), team.games, team.balance, team.getItems(),
					times(team.getSchedule())));
		c.add(t.getPlayers());
		for (DefaultOptions o : t.getOptions())
			c.add(Arrays.asList(o.getName(), o.getText(), o.getCourt(), o.getEntries()));
		for (CalendarValue date : t.getDates())
			c.add(date.getMillis());
		for (Match[] round : t.getMatches()) {
			c.add("round");
			for (Match m : round)
				c.add(Arrays.asList(m.getNumber(), m.getFirstTeam(), m.getSecondTeam(), m.getCourt(), m.getStartTime(),
						m.getFirstScore(), m.getSecondScore(), m.isConflict(), m.isChecked(), m.isSelected(),
						m.getOptions() == null ? null : m.getOptions().getName(),
						m.getNote() == null ? null : m.getNote().getText()));
		}
		return c.toString();
	}

	private static String times(Availability a) {
		StringBuilder sb = new StringBuilder();
		// All seven days are listed, including empty ones, so an interval that moves to another
		// day changes the string.
		for (int day = 0; day < 7; day++)
			sb.append(day).append(Arrays.toString(a.getConstraint(day).getIntervals()));
		return sb.toString();
	}

	@Test
	void aSavedProjectOpensAgainWithEverythingItHeld() throws Exception {
		File dir = tmp.resolve("club").toFile();
		NodeData project = new NodeData("club", dir.getPath());
		Tournament a = tournament(project, "A");
		Tournament b = tournament(project, "B");
		WindowUtil util = new WindowUtil(null);
		// Both tournaments go into one directory; the reads below expect them back in the order
		// they were saved.
		util.save(a, dir);
		util.save(b, dir);

		NodeData read = util.read(dir);
		assertEquals(2, read.getTournaments().size());
		assertEquals(contents(a), contents(read.getTournaments().elementAt(0)));
		assertEquals(contents(b), contents(read.getTournaments().elementAt(1)));
	}

	@Test
	void matchesReferToTheTournamentsOwnTeamsCourtsAndTags() throws Exception {
		NodeData project = new NodeData("club", tmp.toString());
		tournament(project, "A");
		// Only tournament A is built, so element 0 of the copied project is its copy.
		Tournament copy = new WindowUtil(null).copy(project, tmp.resolve("copy").toFile()).getTournaments().elementAt(0);
		Match[][] m = copy.getMatches();
		assertSame(copy.getTeam("Red"), m[0][0].getFirstTeam());
		assertSame(copy.getCourt("Hall"), m[0][0].getCourt());
		assertSame(copy.getOption("final"), m[0][0].getOptions());
		assertSame(copy.getCourt("Hall"), copy.getOption("final").getCourt());
		// Player 0 was added by the name "Red", so it must resolve to the copy's own Red team.
		assertSame(copy.getTeam("Red"), copy.getPlayers().elementAt(0));
		// a placeholder stands for one team in every match that names it
		assertSame(m[1][0].getSecondTeam(), m[1][1].getFirstTeam());
	}
}
