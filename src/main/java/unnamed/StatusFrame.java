package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/** The progress of a tournament: its rounds as a picture, and the matches played, of all or of one team. */
class StatusFrame extends JFrame {

	private final Tournament tournament;
	private final StatusPanel panel;
	private final JLabel statusLabel = new JLabel();
	private final JLabel summary = new JLabel();
	private final JTextField team = new JTextField(12);

	StatusFrame(Tournament tournament) {
		super("Status");
		this.tournament = tournament;
		this.panel = new StatusPanel(tournament);
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseHandler(this));
		team.addKeyListener(new KeyReleaseHandler(this));
		JPanel north = new JPanel(new FlowLayout(FlowLayout.LEFT));
		north.add(new JLabel("Team"));
		north.add(team);
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new Worker(this));
		JButton close = new JButton("Close");
		close.addActionListener(e -> close());
		JPanel south = new JPanel(new BorderLayout());
		JPanel labels = new JPanel(new BorderLayout());
		labels.add(summary, BorderLayout.NORTH);
		labels.add(statusLabel, BorderLayout.SOUTH);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(refresh);
		buttons.add(close);
		south.add(labels, BorderLayout.CENTER);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(north, BorderLayout.NORTH);
		getContentPane().add(StatusPanel.getComponent(panel), BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		refresh();
		updateLayout();
		WindowUtil.center(this);
	}

	/** Opens the window for the tournament selected in a main window; says so if there is none. */
	static void open(AppModel model) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null)
			JOptionPane.showMessageDialog(model, "No tournament");
		else
			new StatusFrame(t).setVisible(true);
	}

	static JLabel getStatusLabel(StatusFrame f) {
		return f.statusLabel;
	}

	/** Counts the matches again, of the team typed or else of all, and fits the window to them. */
	void updateLayout() {
		summary.setText(summaryOf(tournament, team.getText().trim()));
		pack();
	}

	/** "played of all" for a tournament's matches, of one team when a name is given. */
	static String summaryOf(Tournament t, String teamName) {
		Match[][] rounds = t.getMatches() == null ? new Match[0][] : t.getMatches();
		int all = 0, played = 0;
		for (int r = 0; r < rounds.length; r++)
			for (int i = 0; rounds[r] != null && i < rounds[r].length; i++) {
				Match m = rounds[r][i];
				if (m == null || teamName.length() > 0 && !plays(m, teamName))
					continue;
				all++;
				if (StatusPanel.hasResult(m))
					played++;
			}
		return (teamName.length() > 0 ? teamName : t.getName()) + ": " + played + " of " + all + " matches played";
	}

	private static boolean plays(Match m, String teamName) {
		return m.getFirstTeam() != null && teamName.equals(m.getFirstTeam().getName())
				|| m.getSecondTeam() != null && teamName.equals(m.getSecondTeam().getName());
	}

	/** Draws the picture and counts the matches again; fits the window to them once the picture is shown. */
	void refresh() {
		panel.refresh();
		SwingUtilities.invokeLater(this::updateLayout);
		SwingUtilities.invokeLater(new DialogRefresher(this));
	}

	void close() {
		dispose();
	}
}
