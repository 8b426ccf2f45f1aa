package unnamed;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The hour at which a match without a given time starts (AppContext's default start time):
 * typed into a field, taken with Apply while it is an hour of the day.
 */
class NumericPanel implements Page {

	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JTextField textField = new JTextField(4);
	private final JButton apply = new JButton("Apply");
	private int currentValue;

	NumericPanel() {
		String[] time = AppContext.getInstance().getDefaultStartTime();
		textField.setText(time[0]);
		currentValue = Integer.parseInt(time[0]);
		textField.addKeyListener(new NumericPanelKeyListener(this));
		textField.addActionListener(new PageActionListener(this));
		apply.addActionListener(new NumericPanelListener(this));
		panel.add(new JLabel("Start hour"));
		panel.add(textField);
		panel.add(apply);
	}

	JPanel getPanel() {
		return panel;
	}

	void setCurrentValue(int value) {
		currentValue = value;
	}

	int getCurrentValue() {
		return currentValue;
	}

	/** Apply is enabled while the field holds an hour of the day. */
	void fieldChanged(JTextField field) {
		apply.setEnabled(currentValue >= 0 && currentValue < 24);
	}

	/** Takes the hour as the default start time, keeping its minutes. */
	public void handleAction() {
		if (currentValue < 0 || currentValue > 23)
			return;
		AppContext context = AppContext.getInstance();
		context.setDefaultStartTime(String.valueOf(currentValue), context.getDefaultStartTime()[1]);
	}

	static JTextField getTextField(NumericPanel p) {
		return p.textField;
	}

	static JButton getApplyButton(NumericPanel p) {
		return p.apply;
	}
}
