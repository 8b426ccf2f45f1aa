/*
 * Shows one labelled text field per entry of CAPTIONS above a slot for the tournament's date
 * panel. The constructor builds the fields and hands each field, with its index, to a
 * NumericFieldKeyListener. reset fills the fields from the controller's current tournament and
 * replaces the date panel. A pick in either date picker marks the tournament dirty and passes it
 * to the controller.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import com.quasavik.component.date.event.DateSelectionAdapter;
import com.quasavik.component.date.event.DateSelectionEvent;

/**
 * The counts of a tournament (teams, matches, rounds, limit, score and the points of a draw, a
 * loss and a win), each typed into its field, and the range of its dates.
 */
class Settings extends JPanel {

	/**
	 * Each caption's index is the mode given to its key listener, and it must match the order of
	 * the values array in reset.
	 */
	static final String[] CAPTIONS = { "Teams", "Matches", "Rounds", "Limit", "Score", "Draws", "Losses", "Wins" };

	final Controller controller;
	private final JTextField[] fields = new JTextField[CAPTIONS.length];
	private final JPanel datePlace = new JPanel(new BorderLayout());
	/**
	 * Null until the first reset, so getDatePanel returns null before then.
	 */
	private DatePanel datePanel;

	Settings(Controller controller) {
		super(new BorderLayout(6, 6));
		this.controller = controller;
		JPanel counts = new JPanel(new GridLayout(0, 2, 6, 2));
		for (int mode = 0; mode < fields.length; mode++) {
			fields[mode] = new JTextField(6);
			fields[mode].addKeyListener(new NumericFieldKeyListener(this, mode, fields[mode]));
			counts.add(new JLabel(CAPTIONS[mode]));
			counts.add(fields[mode]);
		}
		add(counts, BorderLayout.NORTH);
		add(datePlace, BorderLayout.CENTER);
	}

	/** Shows the current tournament's counts and dates again. */
	void reset() {
		Tournament t = controller.current();
		int[] values = { t.getTeamCount(), t.getMatchCount(), t.getRoundCount(), t.getLimit(), t.getScore(),
				t.getDraws(), t.getLosses(), t.getWins() };
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(String.valueOf(values[i]));
		// Clears the slot so that each reset replaces the previous date panel instead of adding a
		// second one.
		datePlace.removeAll();
		datePanel = new DatePanel(t);
		DateSelectionAdapter picked = new DateSelectionAdapter() {
			public void dateSelectionChanged(DateSelectionEvent e) {
				// Asks the controller again at pick time, so the update goes to whichever
				// tournament is current then.
				Tournament current = controller.current();
				current.setDirty(true);
				controller.update(current);
			}
		};
		DatePanel.getStartPicker(datePanel).addDateSelectionListener(picked);
		DatePanel.getEndPicker(datePanel).addDateSelectionListener(picked);
		datePlace.add(datePanel, BorderLayout.NORTH);
		// The slot's children changed after it may already be shown, so it must be laid out again.
		datePlace.revalidate();
	}

	static JTextField getField(Settings s, int mode) {
		return s.fields[mode];
	}

	static DatePanel getDatePanel(Settings s) {
		return s.datePanel;
	}
}
