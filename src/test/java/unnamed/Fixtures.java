package unnamed;

/** Small tournaments and matches for the tests. */
final class Fixtures {

	private Fixtures() {
	}

	/** A tournament with teams T1..Tn and courts C1..Cc, each team at home on a court in turn. */
	static Tournament tournament(int teams, int courts) {
		Tournament t = new Tournament(new NodeData("project", "project"), "cup");
		for (int i = 1; i <= courts; i++) {
			t.addCourt(new Court("C" + i));
		}
		for (int i = 1; i <= teams; i++) {
			t.addTeam(new Team("T" + i, t.getCourts()[(i - 1) % courts]));
		}
		return t;
	}

	/** n start times, three hours apart from 9:00 on 1 March 2027. */
	static CalendarValue[] slots(int n) {
		CalendarValue[] slots = new CalendarValue[n];
		for (int i = 0; i < n; i++) {
			slots[i] = new CalendarValue(2027, 2, 1 + i / 4, 9 + 3 * (i % 4), 0);
		}
		return slots;
	}

	static Match match(Tournament t, String first, String second, String court, CalendarValue start, int number) {
		Team a = t.getTeam(first) != null ? t.getTeam(first) : new Team(first);
		Team b = t.getTeam(second) != null ? t.getTeam(second) : new Team(second);
		return new Match(a, b, t.getCourt(court), start, number, t, null);
	}

	static void result(Match m, int first, int second) {
		m.setFirstScore(first);
		m.setSecondScore(second);
		Layout.advanceResult(m, m.getTournament(), false);
	}
}
