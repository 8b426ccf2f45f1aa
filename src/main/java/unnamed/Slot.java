package unnamed;

import java.util.Calendar;

/**
 * One date row of a schedule as the slot optimizer moves it: its date, which fixes its type
 * (the weekday), and the matches it holds. Its weight grows with the matches its teams play in
 * the same week in the board's other rows, so moving a match to a quieter week lowers it.
 */
public class Slot implements GridElement {

	public int index;

	private final SlotOptimizer owner;

	private final CalendarValue start;

	private Match[] matches = new Match[0];

	public Slot(SlotOptimizer owner, CalendarValue start) {
		this.owner = owner;
		this.start = start;
	}

	public CalendarValue getStart() {
		return start;
	}

	/** The weekday of the row; -1 for a row without matches. */
	public int getType() {
		return start == null ? -1 : start.get(Calendar.DAY_OF_WEEK);
	}

	public void assign(Match[] matches, int index) {
		this.matches = matches;
		this.index = index;
	}

	static Match[] matches(Slot slot) {
		return slot.matches;
	}

	/** 0 for an empty row; else each team of each match counts 1 plus its matches in this week's other rows. */
	public int weight() {
		if (matches.length == 0) {
			return 0;
		}
		Match[][] rows = SlotOptimizer.sourceOf(owner).getMatches();
		long week = MatchCountDataset.period(start, true);
		int weight = 0;
		for (int i = 0; i < matches.length; i++) {
			String[] teams = { matches[i].getFirstTeam().getName(), matches[i].getSecondTeam().getName() };
			for (int t = 0; t < teams.length; t++) {
				weight++;
				for (int r = 0; r < rows.length; r++) {
					for (int j = 0; r != index && j < rows[r].length; j++) {
						if (MatchCountDataset.period(rows[r][j].getSlot(), true) == week
								&& (teams[t].equals(rows[r][j].getFirstTeam().getName()) || teams[t].equals(rows[r][j].getSecondTeam().getName()))) {
							weight++;
						}
					}
				}
			}
		}
		return weight;
	}

	/** By date; rows without matches last. */
	public int compareValue(Object other) {
		CalendarValue o = ((Slot) other).start;
		if (start == null || o == null) {
			return (start == null ? 1 : 0) - (o == null ? 1 : 0);
		}
		return start.compareValue(o);
	}
}
