/*
 * Renders list rows by letting the default renderer fill in the text, then replacing its colours:
 * one background for selected rows, alternating backgrounds for the others, and black text on
 * every row.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

// Paints list rows in alternating colours, as ZebraCellRenderer does for tables.
public class ItemCellRenderer extends DefaultListCellRenderer {
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		super.getListCellRendererComponent(list, value, index, isSelected,
				cellHasFocus);
		if (isSelected) {
			this.setBackground(new Color(212, 218, 218));
		} else {
			// Row 0 is white, row 1 takes the packed-RGB colour, and row 2 is white again.
			this.setBackground(index % 2 == 0 ? Color.white : new Color(15660031));
		}
		this.setForeground(Color.black);
		return this;
	}
}
