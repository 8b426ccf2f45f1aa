package unnamed;

/** Two teams who would both gain by moving their match from one column to another. */
public class PairingEdge implements GridElement {

	final Grid first;

	final Grid second;

	private final double weight;

	private final PairingMatcher owner;

	public PairingEdge(PairingMatcher owner, Grid first, Grid second, double weight) {
		this.owner = owner;
		this.first = first;
		this.second = second;
		this.weight = weight;
	}

	/** The same for both orders of the teams. */
	public String getKey() {
		String a = first.getName(), b = second.getName();
		return (a.compareTo(b) < 0 ? a + '\n' + b : b + '\n' + a) + '\n' + getCell().getKey();
	}

	public GridCell getCell() {
		return first.getSelected();
	}

	public double getWeight() {
		return weight;
	}

	public boolean sameAs(PairingEdge other) {
		return getKey().equals(other.getKey());
	}

	/** Heavier first. */
	public int compareValue(Object other) {
		return Double.compare(((PairingEdge) other).weight, weight);
	}
}
