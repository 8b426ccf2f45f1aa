package unnamed;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/** The results of a tournament's matches as a list; a filter, shown on demand, keeps one team's or the played ones. */
class ListHolder extends JPanel {

	final JCheckBox enableBox = new JCheckBox("Filter");
	final JPanel togglePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JFrame frame;
	private final Vector results;
	private final JList list = new JList();
	private final JTextField teamField = new JTextField(12);
	private final JCheckBox playedBox = new JCheckBox("Played only");

	ListHolder(JFrame frame, Vector results) {
		this.frame = frame;
		this.results = results;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		JScrollPane scroll = new JScrollPane(list);
		scroll.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(scroll);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.setAlignmentX(Component.LEFT_ALIGNMENT);
		// notified last-added first: the filter row is shown before the list is made again and the window fitted
		enableBox.addActionListener(new ListHolderActionListener(this));
		enableBox.addActionListener(new ComponentToggleListener(this));
		buttons.add(enableBox);
		JButton enter = new JButton("Enter result...");
		enter.addActionListener(new ExecuteRunnerListener(this));
		buttons.add(enter);
		JButton close = new JButton("Close");
		close.addActionListener(e -> frame.dispose());
		buttons.add(close);
		add(buttons);
		togglePanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		togglePanel.add(new JLabel("Team"));
		togglePanel.add(teamField);
		togglePanel.add(playedBox);
		JButton apply = new JButton("Apply");
		apply.addActionListener(new ListHolderActionListener(this));
		togglePanel.add(apply);
		update();
	}

	/** Opens the window for the tournament selected in a main window; says so if there is none. */
	static void open(AppModel model) {
		Tournament t = TournamentChooser.selected(model);
		if (t == null) {
			JOptionPane.showMessageDialog(model, "No tournament");
			return;
		}
		new ResultsFrame(model, ResultDialog.matchesOf(ResultDialog.one(t))).setVisible(true);
	}

	static JList getList(ListHolder h) {
		return h.list;
	}

	/** Lists the results again; with the filter on, only the typed team's and, if asked, the played ones. */
	void update() {
		boolean filter = enableBox.isSelected();
		String team = teamField.getText().trim();
		Vector shown = new Vector();
		for (int i = 0; i < results.size(); i++) {
			Match m = (Match) results.elementAt(i);
			if (filter && team.length() > 0 && !ResultDialog.nameOf(m.getFirstTeam()).equals(team) && !ResultDialog.nameOf(m.getSecondTeam()).equals(team))
				continue;
			if (filter && playedBox.isSelected() && !StatusPanel.hasResult(m))
				continue;
			shown.addElement(m);
		}
		list.setModel(new PlanList(shown));
		frame.pack();
	}
}
