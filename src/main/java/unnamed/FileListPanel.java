package unnamed;

import java.awt.GridLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;

import app.ui.LabeledListPanel;

/**
 * The teams (the primary list) and the players of the settings window's tournament, each list
 * with a Remove button. A name taken out of both lists leaves the tournament for the main
 * window's Teams table.
 */
class FileListPanel extends JPanel {

	private final Controller controller;
	private final LabeledListPanel teams = new LabeledListPanel("Teams", 10, "Remove");
	private final LabeledListPanel players = new LabeledListPanel("Players", 10, "Remove");
	private JList list = teams.getList();

	FileListPanel(Controller controller) {
		super(new GridLayout(1, 2));
		this.controller = controller;
		add(withListeners(teams));
		add(withListeners(players));
	}

	private LabeledListPanel withListeners(LabeledListPanel p) {
		p.setPrototypeText("MMMMMMMMMMMMMMM");
		p.getButton().addActionListener(new SelectionRemoveListener(this, p.getList()));
		p.getModel().addListDataListener(new ListChangeListener(this));
		return p;
	}

	/** Lists the tournament's teams and players again. */
	void reset() {
		fill(teams, controller.current().getTeams());
		fill(players, controller.current().getPlayers().toArray());
	}

	private void fill(LabeledListPanel p, Object[] names) {
		((DefaultListModel) p.getModel()).clear();
		for (int i = 0; i < names.length; i++)
			p.addItem(names[i].toString());
		refresh(p.getList(), p.getModel());
	}

	/** A list's Remove button works while the list has entries. */
	void refresh(JList l, ListModel m) {
		(l == teams.getList() ? teams : players).getButton().setEnabled(m.getSize() > 0);
	}

	/** The list whose entries were last removed. */
	JList selectedList() {
		return list;
	}

	static void selectList(FileListPanel p, JList l) {
		p.list = l;
	}

	static JList primaryList(FileListPanel p) {
		return p.teams.getList();
	}

	static JList getList(FileListPanel p) {
		return p.list;
	}

	static ListModel getModel(FileListPanel p) {
		return p.list.getModel();
	}

	static Controller controller(FileListPanel p) {
		return p.controller;
	}
}
