package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The match tables of a tournament, one a round, in a window of the main window's menu: Clear
 * results empties the results of every table, Sort by time puts every table in time order, Close closes it.
 */
class MatchWindow extends JFrame {

	private final MatchTables view;

	MatchWindow(MainWindow4 owner, Tournament tournament) {
		super(tournament.getName());
		view = new MatchTables(tournament.getMatches());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JButton clear = new JButton("Clear results");
		clear.addActionListener(new DeferredRunListener(owner));
		buttons.add(clear);
		JButton sort = new JButton("Sort by time");
		sort.addActionListener(new DeferredUpdateListener(owner));
		buttons.add(sort);
		JButton close = new JButton("Close");
		close.addActionListener(new DeferredSelectionListener(owner));
		buttons.add(close);
		getContentPane().add(buttons, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(view), BorderLayout.CENTER);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(600, 400);
	}

	MatchTables getView() {
		return view;
	}

	/** One schedule table a round; a match's dialog refreshes them all. */
	static class MatchTables extends JPanel implements Countable {

		private final MatchUtil[] utils;

		MatchTables(Match[][] rounds) {
			super(new GridLayout(0, 1));
			utils = new MatchUtil[rounds == null ? 0 : rounds.length];
			for (int i = 0; i < utils.length; i++) {
				utils[i] = new MatchUtil(new Plan(String.valueOf(i + 1), rounds[i]));
				add(utils[i]);
			}
			for (int i = 0; i < utils.length; i++)
				for (int j = 0; j < utils.length; j++)
					if (i != j)
						MatchUtil.callback(utils[i]).addElement(MatchUtil.model(utils[j]));
		}

		public int getCount() {
			return utils.length;
		}

		MatchUtil[] getMatchUtils() {
			return utils;
		}
	}
}
