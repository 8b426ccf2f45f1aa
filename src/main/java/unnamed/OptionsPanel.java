/*
 * Lays out a master toggle, four option boxes, a Controls row and a reload button in one column;
 * each option box writes its own AppContext option through an Owner, only the compact and
 * team-courts boxes are enabled by the toggle, and refresh copies the four options back into the
 * boxes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The program's options that the schedule generators read (AppContext): a switch that enables
 * the first two, each option's box, saving all projects and reloading them.
 */
class OptionsPanel extends JPanel implements OptionsHost {

	private final JCheckBox toggle = new JCheckBox("Options on");
	private final JCheckBox compact = new JCheckBox("Compact mode");
	private final JCheckBox teamCourts = new JCheckBox("Team courts");
	private final JCheckBox rotation = new JCheckBox("Continuous rotation");
	private final JCheckBox skipByes = new JCheckBox("Skip bye pairs");
	private final Owner reloadOwner = new Owner(-1);

	OptionsPanel(AppModel model) {
		super(new BorderLayout());
		JPanel rows = new JPanel(new GridLayout(0, 1, 2, 2));
		add(rows, BorderLayout.NORTH);
		toggle.setSelected(AppContext.getInstance().isReady());
		toggle.addActionListener(new EnableToggleListener(this));
		toggle.addActionListener(new CheckBoxSettingListener(this, toggle));
		rows.add(toggle);
		JCheckBox[] boxes = { compact, teamCourts, rotation, skipByes };
		// Parallel to boxes: index i ties a box to its option, so both arrays must keep the same
		// order.
		int[] options = { Owner.COMPACT, Owner.TEAM_COURTS, Owner.ROTATION, Owner.SKIP_BYES };
		for (int i = 0; i < boxes.length; i++) {
			boxes[i].addActionListener(new CheckBoxToggleListener(new Owner(options[i]), boxes[i]));
			rows.add(boxes[i]);
		}
		// Matches the toggle's starting state, since the toggle's listeners run only on later
		// clicks.
		compact.setEnabled(toggle.isSelected());
		teamCourts.setEnabled(toggle.isSelected());
		rows.add(new Controls(new Owner(-1), model));
		JButton reload = new JButton("Reload all");
		// The toggle is read at click time and the reload runs later on the event thread; every
		// click shares the one reloadOwner.
		reload.addActionListener(e -> SwingUtilities.invokeLater(new ReloadTask(reloadOwner, toggle.isSelected())));
		rows.add(reload);
		// Without this the option boxes would start unselected, whatever AppContext holds.
		refresh();
	}

	/** Shows the options as AppContext holds them. */
	void refresh() {
		AppContext c = AppContext.getInstance();
		compact.setSelected(c.isCompactMode());
		teamCourts.setSelected(c.usesTeamCourts());
		rotation.setSelected(c.isContinuousRotation());
		skipByes.setSelected(c.skipByePairs());
	}

	static JCheckBox getFirstTarget(OptionsPanel p) {
		return p.compact;
	}

	static JCheckBox getSecondTarget(OptionsPanel p) {
		return p.teamCourts;
	}

	static JCheckBox getToggle(OptionsPanel p) {
		return p.toggle;
	}

	static JCheckBox getRotationBox(OptionsPanel p) {
		return p.rotation;
	}

	static JCheckBox getSkipByesBox(OptionsPanel p) {
		return p.skipByes;
	}
}
