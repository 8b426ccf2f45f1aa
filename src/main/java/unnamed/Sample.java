package unnamed;

/** One point of a chart series: a count in one period. */
public class Sample {

	public final String label;

	public double value;

	public Sample(String label, double value) {
		this.label = label;
		this.value = value;
	}
}
