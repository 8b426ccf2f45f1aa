package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The teams of a tournament with their matches in each round: one chart series per team, shown as a table. */
class InfoWindow extends JDialog implements CommandTarget {

	private final ProjectModel model;
	private final ProjectView view;
	private final Dataset data;
	private final DefaultTableModel rows = new DefaultTableModel() {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	InfoWindow(Window owner, ProjectModel model, ProjectView view, Dataset data) {
		super(owner, "Team information");
		this.model = model;
		this.view = view;
		this.data = data;
		fill(model.getTournament(), data);
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new RefreshActionListener(this));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(refresh);
		buttons.add(close);
		getContentPane().add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		show(data);
		pack();
	}

	/** Counts the matches again, in this window and in the tournament's view. */
	public void refresh() {
		data.getSeries().removeAllElements();
		fill(model.getTournament(), data);
		show(data);
		view.update();
	}

	/** Adds to the data one series per team: its matches in each round. */
	static void fill(Tournament t, Dataset data) {
		Team[] teams = t.getTeams();
		Match[][] rounds = t.getMatches() == null ? new Match[0][] : t.getMatches();
		for (int k = 0; k < teams.length; k++) {
			Sample[] samples = new Sample[rounds.length];
			for (int r = 0; r < rounds.length; r++) {
				int n = 0;
				for (int i = 0; rounds[r] != null && i < rounds[r].length; i++)
					if (rounds[r][i] != null && (teams[k].sameAs(rounds[r][i].getFirstTeam()) || teams[k].sameAs(rounds[r][i].getSecondTeam())))
						n++;
				samples[r] = new Sample("Round " + (r + 1), n);
			}
			data.addSeries(new Series(teams[k].getName(), samples));
		}
	}

	/** One row per series, one column per sample. */
	private void show(Dataset data) {
		rows.setRowCount(0);
		rows.setColumnCount(0);
		rows.addColumn("Team");
		for (int i = 0; i < data.getSeries().size(); i++) {
			Series s = (Series) data.getSeries().elementAt(i);
			Object[] row = new Object[s.getSamples().length + 1];
			row[0] = s.getName();
			for (int j = 0; j < s.getSamples().length; j++) {
				if (i == 0)
					rows.addColumn(s.getSamples()[j].label);
				row[j + 1] = Integer.valueOf((int) s.getSamples()[j].value);
			}
			rows.addRow(row);
		}
	}
}
