/*
 * Edits a project's name and lists its tournaments: refresh copies the name, the path and one row
 * per tournament (team, court and round counts) from the project, and apply writes a changed name
 * back, marks the project dirty and tells the tree and the owner.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;

/** The details of a project: its name (to rename it), its folder and its tournaments with their counts. */
class NodeDetailsWindow extends JDialog {

	private final AppModel owner;
	private final NodeData data;
	private final JTextField name = new JTextField(20);
	private final JLabel path = new JLabel();
	/**
	 * Read-only because the rows are rebuilt from the project on each refresh, so an edit here
	 * would be lost.
	 */
	private final DefaultTableModel rows = new DefaultTableModel(new Object[] { "Tournament", "Teams", "Courts", "Rounds" }, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};

	NodeDetailsWindow(AppModel owner, NodeData data) {
		super(owner, "Project details");
		this.owner = owner;
		this.data = data;
		JPanel top = new JPanel(new GridLayout(0, 1));
		top.add(name);
		top.add(path);
		JButton apply = new JButton("Apply");
		apply.addActionListener(e -> apply());
		JButton refresh = new JButton("Refresh");
		refresh.addActionListener(new TaskHost(this));
		JButton close = new JButton("Close");
		close.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(apply);
		buttons.add(refresh);
		buttons.add(close);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		refresh();
		pack();
		WindowUtil.center(this);
	}

	/** Shows the project's name, folder and tournaments again. */
	void refresh() {
		name.setText(data.getName());
		path.setText(data.getPath());
		// Clears the old rows first, so a repeated refresh does not list the tournaments twice.
		rows.setRowCount(0);
		Vector tournaments = data.getTournaments();
		for (int i = 0; i < tournaments.size(); i++) {
			Tournament t = (Tournament) tournaments.elementAt(i);
			rows.addRow(new Object[] { t.getName(), Integer.valueOf(t.getTeams().length),
					Integer.valueOf(t.getCourts().length), Integer.valueOf(t.getRoundCount()) });
		}
	}

	/** Renames the project to the name typed, unless it is blank. */
	void apply() {
		String text = name.getText().trim();
		// Text that is blank once trimmed, or unchanged, stops here, so nothing is marked dirty;
		// for example "  Cup " on a project named Cup changes nothing.
		if (text.length() == 0 || text.equals(data.getName()))
			return;
		data.setName(text);
		data.setDirty(true);
		// The node may be absent, so the tree is told only when one is found; nodeChanged makes
		// the tree redraw the node's label from toString.
		DefaultMutableTreeNode node = AppModel.findNode(data);
		if (node != null)
			owner.getTreeModel().nodeChanged(node);
		if (owner.getCurrent() == data)
			owner.activate(data);
	}
}
