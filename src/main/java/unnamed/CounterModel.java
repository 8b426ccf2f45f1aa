package unnamed;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JLabel;

/** A count that goes up one at a time to a maximum, shown in a label and as a range model's value. */
class CounterModel extends DefaultBoundedRangeModel {

	private int count;
	private final JLabel countField = new JLabel("0");

	CounterModel(int maximum) {
		super(0, 0, 0, maximum);
	}

	static int getCount(CounterModel m) {
		return m.count;
	}

	static int getMaximum(CounterModel m) {
		return m.getMaximum();
	}

	static void increment(CounterModel m) {
		m.count++;
	}

	static JLabel getCountField(CounterModel m) {
		return m.countField;
	}

	/** Shows a count as the model's value. */
	void update(int count) {
		setValue(count);
	}
}
