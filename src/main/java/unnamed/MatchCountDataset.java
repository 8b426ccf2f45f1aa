package unnamed;

import java.util.Calendar;
import java.util.Vector;

/** How many matches each team of a board plays per week (or per day), as a chart's series. */
public class MatchCountDataset extends Dataset {

	private final Board board;

	public MatchCountDataset(Board board) {
		this.board = board;
	}

	/**
	 * One series per team: its match count in each period from the first match's to the last's.
	 * @param matches the matches in time order
	 * @param weekly periods of a week when true, of a day otherwise
	 */
	public void load(Match[] matches, boolean weekly) {
		getSeries().removeAllElements();
		if (matches.length == 0) {
			return;
		}
		long first = period(matches[0].getSlot(), weekly);
		int periods = (int) (period(matches[matches.length - 1].getSlot(), weekly) - first) + 1;
		Team[] teams = board.getTeams();
		for (int i = 0; i < teams.length; i++) {
			Sample[] samples = new Sample[periods];
			for (int p = 0; p < periods; p++) {
				samples[p] = new Sample(String.valueOf(p + 1), 0);
			}
			for (int m = 0; m < matches.length; m++) {
				if (teams[i].getName().equals(matches[m].getFirstTeam().getName())
						|| teams[i].getName().equals(matches[m].getSecondTeam().getName())) {
					samples[(int) (period(matches[m].getSlot(), weekly) - first)].value++;
				}
			}
			addSeries(new Series(teams[i].getName(), samples));
		}
	}

	/** Days (or weeks, from Monday) since the epoch, in the calendar's own time zone. */
	static long period(Calendar c, boolean weekly) {
		long day = Math.floorDiv(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET), 86400000L);
		return weekly ? Math.floorDiv(day + 3, 7) : day;
	}
}
