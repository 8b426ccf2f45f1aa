/*
 * Shows a TableModel in a JTable with fixed sizes: the panel and the table's viewport are both
 * 320x65. The first column prefers a width of 200 and the second a width of 20. The model must
 * have at least two columns, or getColumn throws.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class TablePanel extends JPanel {
	private JTable table;

	private TableModel model;

	public TablePanel(final TableModel model) {

		final int flag = GuiFlags.state;
		this.model = model;
		this.table = new JTable(this.model);
		this.table.setPreferredScrollableViewportSize(new Dimension(320, 65));

		TableColumn column = null;
		for (int i = 0; i < 2; i++) {
			column = this.table.getColumnModel().getColumn(i);
			if (i == 0) {
				// Die erste Spalte bekommt mehr Platz als die zweite.
				column.setPreferredWidth(200);
				if (flag != 0) {
					column.setPreferredWidth(20);
				}
			} else {
				column.setPreferredWidth(20);
			}
			if (flag != 0) {
				break;
			}
		}
		this.setLayout(new BorderLayout());

		this.setPreferredSize(new Dimension(320, 65));
		// The table is added to the centre of the BorderLayout, so it takes all of the panel's
		// space.
		this.add(this.table);
	}

	public JTable getTable() {

		return this.table;
	}

}
