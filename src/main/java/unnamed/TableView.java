package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The scheduled tournaments of the current project as a table with a tick each; the chosen ones are logged below. */
class TableView extends JDialog implements TableHolder.RowHandler {

	private final AppModel model;
	private final ItemTableModel items = new ItemTableModel();
	private final TableHolder holder;
	private final TextArea log = new TextArea(4, 30);

	TableView(AppModel model) {
		super(model, "Scheduled tournaments");
		this.model = model;
		items.setOwner(this);
		holder = new TableHolder(items, this);
		JButton reload = new JButton("Reload");
		reload.addActionListener(new DeferredCommandListener(this));
		JPanel south = new JPanel(new BorderLayout());
		south.add(new JScrollPane(log), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(reload);
		south.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(holder, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
		reload();
		items.update();
		setSize(400, 400);
		setLocationRelativeTo(model);
	}

	static ItemTableModel accessTable(TableView t) {
		return t.items;
	}

	/** Reads the scheduled tournaments of the current project again. */
	void reload() {
		items.getRows().clear();
		if (model.getCurrent() != null)
			items.loadRows(model.getCurrent());
	}

	/** Logs the tournament of a row as the table shows it. */
	public void selectRow(int row) {
		if (row >= 0)
			log.appendLine(String.valueOf(TableHolder.getTable(holder).getValueAt(row, 1)));
	}
}
