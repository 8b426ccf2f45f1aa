/*
 * Modal dialog that copies a tournament's round count, day start and end, and match length from
 * its editor panel into spinners. On Apply it checks that the day ends after it starts, writes
 * every value back, marks the tournament dirty and has the panel redraw its labels. Apply closes
 * the dialog only when the check passes; Cancel closes it without writing anything.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** Edits the settings of the tournament an editor panel shows; Apply writes them back. */
class EditorDialog extends JDialog {

	private final EditorPanel panel;
	private final JSpinner rounds = new JSpinner(new SpinnerNumberModel(0, 0, 999, 1));
	private final JSpinner startHour = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
	private final JSpinner startMinute = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));
	/**
	 * End hour may reach 24, one more than the start hour allows, so a day can be entered as
	 * ending at midnight.
	 */
	private final JSpinner endHour = new JSpinner(new SpinnerNumberModel(0, 0, 24, 1));
	private final JSpinner hours = new JSpinner(new SpinnerNumberModel(0, 0, 23, 1));
	private final JSpinner minutes = new JSpinner(new SpinnerNumberModel(0, 0, 59, 1));

	EditorDialog(JFrame owner, EditorPanel panel) {
		super(owner, "Edit tournament", true);
		this.panel = panel;
		Tournament t = panel.getTournament();
		rounds.setValue(Integer.valueOf(t.getRoundCount()));
		startHour.setValue(Integer.valueOf(t.getStartHour()));
		startMinute.setValue(Integer.valueOf(t.getStartMinute()));
		endHour.setValue(Integer.valueOf(t.getEndHour()));
		hours.setValue(Integer.valueOf(t.getHours()));
		minutes.setValue(Integer.valueOf(t.getMinutes()));
		JPanel fields = new JPanel(new GridLayout(0, 2));
		row(fields, "Tournament", new JLabel(t.getName()));
		row(fields, "Rounds", rounds);
		row(fields, "Start hour", startHour);
		row(fields, "Start minute", startMinute);
		row(fields, "End hour", endHour);
		row(fields, "Match hours", hours);
		row(fields, "Match minutes", minutes);
		JButton apply = new JButton("Apply");
		// When the check fails, apply has already shown its message, and the dialog stays open
		// with the entered values.
		apply.addActionListener(e -> {
			if (apply())
				dispose();
		});
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(apply);
		buttons.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private static void row(JPanel fields, String caption, java.awt.Component field) {
		fields.add(new JLabel(caption));
		fields.add(field);
	}

	/** Writes the values into the tournament; false, with a message, if the day ends before it starts. */
	boolean apply() {
		// Compares minutes from midnight, with the end taken as a whole hour. Start 9:30 gives
		// 570, so end hour 9 (540) is refused and end hour 10 (600) is accepted; equal times are
		// refused too.
		int start = intOf(startHour) * 60 + intOf(startMinute);
		if (intOf(endHour) * 60 <= start) {
			JOptionPane.showMessageDialog(this, "The day must end after it starts.");
			return false;
		}
		Tournament t = panel.getTournament();
		t.setRoundCount(intOf(rounds));
		t.setStartHour(intOf(startHour));
		t.setStartMinute(intOf(startMinute));
		t.setEndHour(intOf(endHour));
		// The schedule mode is set to 2 on every Apply, whatever it was before.
		t.setScheduleMode(2);
		t.setHours(intOf(hours));
		t.setMinutes(intOf(minutes));
		t.setDirty(true);
		panel.update();
		return true;
	}

	private static int intOf(JSpinner s) {
		return ((Integer) s.getValue()).intValue();
	}
}
