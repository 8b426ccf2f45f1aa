package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The format of a tournament: chosen in a list and applied with a button; a lock keeps the
 * change from marking the tournament as changed, and a box shows or hides the window's tool bars.
 */
class ToolPanel extends JPanel {

	private final Controller controller;
	private final JComboBox format = new JComboBox(ScheduleView.FORMATS);
	private final JCheckBox locked = new JCheckBox("Locked");
	private final JCheckBox showBars = new JCheckBox("Tool bar", true);
	private final JLabel applied = new JLabel();
	private final JButton apply = new JButton("Apply");
	private int appliedFormat = -1;

	ToolPanel(Controller controller) {
		super(new BorderLayout());
		this.controller = controller;
		JPanel rows = new JPanel(new GridLayout(0, 1, 4, 4));
		add(rows, BorderLayout.NORTH);
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		row.add(new JLabel("Format"));
		row.add(format);
		apply.addActionListener(new StateApplyListener(this));
		row.add(apply);
		rows.add(row);
		rows.add(applied);
		rows.add(locked);
		showBars.addActionListener(new ToggleListener(this));
		rows.add(showBars);
	}

	/** Shows the current tournament's format. */
	void reset() {
		int mode = controller.current().getMode();
		if (mode >= 0 && mode < format.getItemCount())
			format.setSelectedIndex(mode);
		appliedFormat = mode;
		applied.setText("Applied: " + (mode >= 0 && mode < format.getItemCount() ? format.getItemAt(mode) : String.valueOf(mode)));
	}

	int getSelectedFormat() {
		return format.getSelectedIndex();
	}

	/** Takes the chosen format as the applied one. */
	void applySelection() {
		appliedFormat = getSelectedFormat();
		applied.setText("Applied: " + format.getSelectedItem());
	}

	int getAppliedFormat() {
		return appliedFormat;
	}

	static Controller getController(ToolPanel t) {
		return t.controller;
	}

	static boolean isLocked(ToolPanel t) {
		return t.locked.isSelected();
	}

	static Controller getViewer(ToolPanel t) {
		return t.controller;
	}

	static JCheckBox getShowBarsBox(ToolPanel t) {
		return t.showBars;
	}

	static JComboBox getFormatBox(ToolPanel t) {
		return t.format;
	}

	static JButton getApplyButton(ToolPanel t) {
		return t.apply;
	}

	static JCheckBox getLockBox(ToolPanel t) {
		return t.locked;
	}
}
