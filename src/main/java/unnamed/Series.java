package unnamed;

/** One line of a chart: a team's counts, one sample per period. */
public class Series {

	private final String name;

	private final Sample[] samples;

	public Series(String name, Sample[] samples) {
		this.name = name;
		this.samples = samples;
	}

	public String getName() {
		return name;
	}

	public Sample[] getSamples() {
		return samples;
	}
}
