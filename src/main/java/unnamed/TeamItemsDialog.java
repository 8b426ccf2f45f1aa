package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The items of one team (the team named by the title) of the tournament a view shows: Add opens
 * the list to choose from, Remove drops the selected rows, OK keeps the choice in the team.
 */
class TeamItemsDialog extends JDialog {

	private final ProjectView view;
	private final SelectionDialog.Source items;
	private final SelectionDialog.Rows selection = new SelectionDialog.Rows();
	private final Team team;
	private final Target target;
	private final JPanel panel = new JPanel(new BorderLayout());
	private final JTable table = new JTable(selection);

	TeamItemsDialog(String title, SelectionDialog.Source items, ProjectView view) {
		super(view.getWindow(), "Items of " + title);
		this.view = view;
		this.items = items;
		team = view.getModel().getTournament().getTeam(title);
		target = new Target(view.getModel());
		if (team != null)
			selection.getRows().addAll(team.getItems());
		JButton add = new JButton("Add...");
		add.addActionListener(new OpenFrameListener(this));
		JButton remove = new JButton("Remove");
		remove.addActionListener(e -> removeSelected());
		JButton ok = new JButton("OK");
		ok.addActionListener(new CloseDialogListener(this));
		ok.setEnabled(team != null);
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> dispose());
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(add);
		buttons.add(remove);
		buttons.add(ok);
		buttons.add(cancel);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		panel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(panel);
	}

	static ProjectView getView(TeamItemsDialog d) {
		return d.view;
	}

	static SelectionDialog.Source getItems(TeamItemsDialog d) {
		return d.items;
	}

	static SelectionDialog.Rows getSelection(TeamItemsDialog d) {
		return d.selection;
	}

	static Target getTarget(TeamItemsDialog d) {
		return d.target;
	}

	static JPanel getPanel(TeamItemsDialog d) {
		return d.panel;
	}

	private void removeSelected() {
		int[] rows = table.getSelectedRows();
		for (int i = rows.length - 1; i > -1; i--)
			selection.getRows().removeElementAt(rows[i]);
		selection.fireTableDataChanged();
	}

	/** Puts the chosen items into the team, in their order. */
	void commit() {
		Vector chosen = team.getItems();
		chosen.removeAllElements();
		chosen.addAll(selection.getRows());
	}

	/** The tournament the dialog changes, as its view shows it. */
	static class Target {
		private final ProjectModel model;

		Target(ProjectModel model) {
			this.model = model;
		}

		/** Marks the tournament as changed (to be saved) and shows it again. */
		void setModified(boolean modified) {
			model.getTournament().setDirty(modified);
			model.refresh();
		}
	}
}
