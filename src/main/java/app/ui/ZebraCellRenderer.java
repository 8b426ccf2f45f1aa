/*
 * Renders each table cell as plain text in a 10-point font, striping rows by index. Even rows get
 * a white background and odd rows get a colour built from a packed RGB int. Selected rows get
 * (212,218,218) regardless of parity.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ZebraCellRenderer extends DefaultTableCellRenderer {
	/**
	 * The same renderer instance is returned for every cell, so each call must reset the text,
	 * font and colours. Otherwise the values from the previous cell would carry over.
	 */
	public Component getTableCellRendererComponent(final JTable table,
			final Object value, final boolean isSelected, final boolean isFocus,
			final int row, final int column) {

		final int flag = GuiFlags.state;
		this.setFont(new Font("", Font.PLAIN, 10));

		if (value == null) {
			this.setText("");
			if (flag != 0) {
				this.setText(value.toString());
			}
		} else {
			this.setText(value.toString());
		}

		// Zeilen abwechselnd einfaerben.
		if (row % 2 == 0) {
			this.setBackground(isSelected ? new Color(212, 218, 218) :
					Color.white);

			this.setForeground(isSelected ? Color.black : Color.black);
			if (flag == 0) {
				return this;
			}
		}
		this.setBackground(isSelected ? new Color(212, 218, 218) :
				new Color(15660031));

		this.setForeground(isSelected ? Color.black : Color.black);

		return this;
	}
}
