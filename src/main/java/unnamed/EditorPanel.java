/*
 * Shows one tournament's name, round count, day span and match length as labels, inside a frame
 * the panel creates and fills itself. open looks up the tournament chosen in the model and shows
 * that frame, or shows a message when none is chosen. Edit hands off to a listener built with this
 * panel, and Close disposes the frame. update re-reads the tournament and repacks; it runs at
 * construction and whenever an editor applies changes.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/** The settings of the selected tournament in a frame of their own, with a button to edit them. */
class EditorPanel extends JPanel {

	private final Tournament tournament;
	private final JFrame frame = new JFrame("Tournament settings");
	private final JLabel name = new JLabel();
	private final JLabel rounds = new JLabel();
	private final JLabel day = new JLabel();
	private final JLabel length = new JLabel();

	EditorPanel(Tournament tournament) {
		super(new BorderLayout());
		this.tournament = tournament;
		JPanel labels = new JPanel(new GridLayout(0, 1));
		labels.add(name);
		labels.add(rounds);
		labels.add(day);
		labels.add(length);
		JButton edit = new JButton("Edit...");
		edit.addActionListener(new ParentLocationFrameOpener(this));
		JButton close = new JButton("Close");
		close.addActionListener(e -> frame.dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(edit);
		buttons.add(close);
		add(labels, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		update();
		frame.getContentPane().add(this);
		frame.pack();
		WindowUtil.center(frame);
	}

	/** Opens the window for the tournament selected in a main window; says so if there is none. */
	static void open(AppModel model) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null)
			JOptionPane.showMessageDialog(model, "No tournament");
		else
			getFrame(new EditorPanel(t)).setVisible(true);
	}

	static JFrame getFrame(EditorPanel p) {
		return p.frame;
	}

	Tournament getTournament() {
		return tournament;
	}

	/** Shows the tournament's settings again. */
	void update() {
		name.setText("Name: " + tournament.getName());
		rounds.setText("Rounds: " + tournament.getRoundCount());
		// Only an end hour is kept, so the end always prints as a full hour: a day from 9:05 to 17
		// shows "Day: 9:05 - 17:00".
		day.setText("Day: " + tournament.getStartHour() + ":" + pad(tournament.getStartMinute()) + " - "
				+ tournament.getEndHour() + ":00");
		length.setText("Match length: " + tournament.getHours() + ":" + pad(tournament.getMinutes()));
		frame.pack();
	}

	private static String pad(int minute) {
		// Gives two-digit minutes: 5 becomes "05" and 42 stays "42".
		return minute < 10 ? "0" + minute : String.valueOf(minute);
	}
}
