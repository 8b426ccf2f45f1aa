package unnamed;

/** A tournament as the board lists, the slot optimizer and the views see it. */
public interface Board {

	String getName();

	String getValue();

	Team[] getTeams();

	Match[][] getMatches();

	/** The schedule, or null before one is made. */
	default Match[][] getContent() {
		return getMatches();
	}
}
