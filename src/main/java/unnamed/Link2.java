package unnamed;

/** How often a team has met one other team; sorts fewest meetings first. */
public class Link2 implements GridElement {

	public String name;

	public int count;

	public Link2(String name) {
		this.name = name;
	}

	public void increment() {
		count++;
	}

	public int compareValue(Object other) {
		return count - ((Link2) other).count;
	}
}
