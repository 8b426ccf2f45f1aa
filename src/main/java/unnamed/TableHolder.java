package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/** A table sorted by a header click, with a button that hands the selected row to a row handler. */
class TableHolder extends JPanel {

	/** What takes the row chosen in a table holder, as the table shows it. */
	interface RowHandler {
		void selectRow(int row);
	}

	private final RowHandler rowHandler;
	private final TableSorter sorter;
	private final JTable table;

	TableHolder(TableModel model, RowHandler rowHandler) {
		super(new BorderLayout());
		this.rowHandler = rowHandler;
		sorter = new TableSorter(model);
		table = new JTable(sorter);
		sorter.attachHeaderListener(table);
		JButton select = new JButton("Select");
		select.addActionListener(new RowSelectListener(this));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(select);
		add(new JScrollPane(table), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
	}

	static RowHandler getRowHandler(TableHolder t) {
		return t.rowHandler;
	}

	static JTable getTable(TableHolder t) {
		return t.table;
	}
}
