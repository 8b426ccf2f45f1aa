package unnamed;

import java.util.Vector;

/** The data of a chart: its series. */
public class Dataset {

	private final Vector series = new Vector();

	public Vector getSeries() {
		return series;
	}

	public void addSeries(Series s) {
		series.addElement(s);
	}
}
