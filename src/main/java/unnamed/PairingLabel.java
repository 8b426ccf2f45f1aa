package unnamed;

/** How often one team plays in each column (position) of the rounds. */
public class PairingLabel {

	final int[] counts;

	public PairingLabel(int columns) {
		counts = new int[columns];
	}

	public void mark(int column) {
		counts[column]++;
	}

	public void clear() {
		java.util.Arrays.fill(counts, 0);
	}

	public String toString() {
		return java.util.Arrays.toString(counts);
	}
}
