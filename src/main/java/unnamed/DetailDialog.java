package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/** The details of a team (or of every team) of the tournaments shown: its court, items and matches. */
class DetailDialog extends JDialog {

	/** The teams of the tournaments selected in the owner, when it is the main window. */
	DetailDialog(Frame owner, Team team, boolean modal) {
		this(owner, owner instanceof AppModel ? ResultDialog.selectedTournaments((AppModel) owner) : new Vector(),
				team, modal);
	}

	/** A team of the teams window's tournament. */
	DetailDialog(Team team, ActionController owner, boolean modal) {
		this(owner, ResultDialog.one(owner.getTournament()), team, modal);
	}

	DetailDialog(Window owner, Vector tournaments, Team team, boolean modal) {
		super(owner, team == null ? "Teams" : team.getName(), modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
		JTextArea text = new JTextArea(details(tournaments, team));
		text.setEditable(false);
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(close);
		getContentPane().add(new JScrollPane(text), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setSize(460, 360);
	}

	/**
	 * For the team, or for every team when it is null, of each tournament: its court, its items,
	 * its matches with their scores and its totals.
	 */
	static String details(Vector tournaments, Team team) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			Vector matches = ResultDialog.matchesOf(ResultDialog.one(t));
			Object[][] totals = ResultDialog.teamRows(ResultDialog.one(t));
			Team[] teams = t.getTeams();
			for (int k = 0; k < teams.length; k++) {
				if (team != null && teams[k] != team)
					continue;
				sb.append(teams[k].getName()).append(" (").append(t.getName()).append(")\n");
				sb.append("  Court: ").append(ResultDialog.nameOf(teams[k].getCourt())).append('\n');
				sb.append("  Items: ").append(teams[k].getItems()).append('\n');
				for (int j = 0; j < matches.size(); j++) {
					Match m = (Match) matches.elementAt(j);
					if (teams[k].sameAs(m.getFirstTeam()) || teams[k].sameAs(m.getSecondTeam()))
						sb.append("  ").append(ResultDialog.nameOf(m.getFirstTeam())).append(" - ")
								.append(ResultDialog.nameOf(m.getSecondTeam())).append("  ")
								.append(StatusPanel.resultOf(m)).append('\n');
				}
				sb.append("  Played ").append(totals[k][3]).append(", won ").append(totals[k][4]).append(", drawn ")
						.append(totals[k][5]).append(", lost ").append(totals[k][6]).append('\n');
			}
		}
		return sb.toString();
	}
}
