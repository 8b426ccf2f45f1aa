package unnamed;

/** How often a team has met one other team; sorts fewest meetings first. */
public class TeamLink implements GridElement {

	public String name;

	public int count;

	public TeamLink(String name) {
		this.name = name;
	}

	public void increment() {
		count++;
	}

	public int compareValue(Object other) {
		return count - ((TeamLink) other).count;
	}
}
