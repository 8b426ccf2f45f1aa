/*
 * The constructor lays out the fields and calls show to load the match. OK runs actionPerformed,
 * which saves and then either shows the next match or closes the window. Both show and save act on
 * the match field.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SwingUtilities;

/**
 * The panel of one match: its teams, time, scores and note. Saving enters the result
 * (winners and losers move on, or the next round is paired) and refreshes the tables in
 * {@code refresh} and the tournament's schedule views. When {@code stepping} is set, saving
 * moves on to the next match of the groups.
 */
public class DialogHolder implements ActionListener {

	private final Window owner;

	/**
	 * The match on show; show replaces it when stepping moves on.
	 */
	private Match match;

	/**
	 * The group that next walks when refresh does not contain it.
	 */
	private final PlanGroup group;

	private final boolean stepping;

	/**
	 * Each PlanGroup in it gets its table refreshed after a save; when it contains group, it is
	 * also the order of groups that stepping walks.
	 */
	private final Vector refresh;

	private final JPanel panel = new JPanel(new BorderLayout());

	private final JComboBox first = new JComboBox();

	private final JComboBox second = new JComboBox();

	private final JSpinner time = new JSpinner(new SpinnerDateModel());

	final JTextField firstScore = new JTextField(3);

	final JTextField secondScore = new JTextField(3);

	private final JTextField note = new JTextField(20);

	public DialogHolder(Window owner, Match match, PlanGroup group, boolean stepping, Vector refresh) {
		this.owner = owner;
		this.group = group;
		this.stepping = stepping;
		this.refresh = refresh;
		JPanel fields = new JPanel(new GridLayout(0, 2, 4, 4));
		fields.add(new JLabel("Home"));
		fields.add(first);
		fields.add(new JLabel("Away"));
		fields.add(second);
		fields.add(new JLabel("Time"));
		fields.add(time);
		fields.add(new JLabel("Home score"));
		fields.add(firstScore);
		fields.add(new JLabel("Away score"));
		fields.add(secondScore);
		fields.add(new JLabel("Note"));
		fields.add(note);
		JPanel buttons = new JPanel();
		JButton ok = new JButton("OK");
		ok.addActionListener(this);
		buttons.add(ok);
		JButton teams = new JButton("Teams...");
		teams.addActionListener(new DialogOpenListener(this));
		buttons.add(teams);
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(new WindowDisposeListener(this));
		buttons.add(cancel);
		panel.add(fields, BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		show(match);
	}

	public JPanel getPanel() {
		return panel;
	}

	static JPanel getPanel(DialogHolder holder) {
		return holder.panel;
	}

	static Match getMatch(DialogHolder holder) {
		return holder.match;
	}

	private void show(Match m) {
		// Set before fill runs, because fill reads the tournament's teams from this field.
		this.match = m;
		fill(first, m.getFirstTeam());
		fill(second, m.getSecondTeam());
		time.setValue(m.getSlot().getTime());
		// A score of -1 stands for none and shows as an empty field; score turns empty text back
		// into -1.
		firstScore.setText(m.getFirstScore() == -1 ? "" : String.valueOf(m.getFirstScore()));
		secondScore.setText(m.getSecondScore() == -1 ? "" : String.valueOf(m.getSecondScore()));
		note.setText(m.getNote() == null ? "" : m.getNote().getText());
	}

	/** The match's team first, then the tournament's other teams. */
	private void fill(JComboBox box, Team team) {
		box.removeAllItems();
		// The match's own team sits at index 0, so save changes a team only when another entry,
		// index 1 or higher, is chosen.
		box.addItem(team.getName());
		Team[] teams = match.getTournament().getTeams();
		for (int i = 0; i < teams.length; i++) {
			if (!teams[i].getName().equals(team.getName())) {
				box.addItem(teams[i].getName());
			}
		}
	}

	/** Writes the fields into the match and enters its result. */
	void save() {
		Tournament t = match.getTournament();
		if (first.getSelectedIndex() > 0) {
			match.setFirstTeam(t.getTeam((String) first.getSelectedItem()));
		}
		if (second.getSelectedIndex() > 0) {
			match.setSecondTeam(t.getTeam((String) second.getSelectedItem()));
		}
		CalendarValue slot = match.getSlot().copy();
		slot.setTime((Date) time.getValue());
		match.setSlot(slot);
		// Text that is not a whole number makes parseInt throw here, after the teams and slot are
		// already written but before the dirty flag and the result.
		match.setFirstScore(score(firstScore));
		match.setSecondScore(score(secondScore));
		// A match without a note gets a new DefaultOptions to hold the text.
		if (match.getNote() == null) {
			match.setNote(new DefaultOptions());
		}
		match.getNote().setText(note.getText());
		t.setDirty(true);
		Layout.advanceResult(match, t, true);
		for (int i = 0; i < refresh.size(); i++) {
			if (refresh.elementAt(i) instanceof PlanGroup) {
				((PlanGroup) refresh.elementAt(i)).fireTableDataChanged();
			}
		}
		ScheduleView.update(t);
	}

	private static int score(JTextField field) {
		String text = field.getText().trim();
		// Surrounding blanks are trimmed, so " 3 " gives 3 and blank text gives -1.
		return text.length() == 0 ? -1 : Integer.parseInt(text);
	}

	/** The match after the current one, through this group and then the groups that follow. */
	private Match next() {
		boolean found = false;
		// With group in refresh, the walk runs over every group in refresh from the first;
		// otherwise it covers group alone. The flag carries across groups, so after a group's last
		// match the next group's first match is returned; null when the match is last or not
		// found.
		Vector groups = refresh.contains(group) ? refresh : new Vector();
		if (groups.isEmpty()) {
			groups.addElement(group);
		}
		for (int g = 0; g < groups.size(); g++) {
			Match[] matches = ((PlanGroup) groups.elementAt(g)).getMatches();
			for (int i = 0; i < matches.length; i++) {
				if (found) {
					return matches[i];
				}
				found = matches[i] == match;
			}
		}
		return null;
	}

	public void actionPerformed(ActionEvent e) {
		save();
		// Without stepping, or when no match follows, the window holding the panel is closed and
		// the owner repainted.
		Match following = stepping ? next() : null;
		if (following != null) {
			show(following);
			return;
		}
		Window window = SwingUtilities.windowForComponent(panel);
		if (window != null) {
			window.dispose();
		}
		if (owner != null) {
			owner.repaint();
		}
	}
}
