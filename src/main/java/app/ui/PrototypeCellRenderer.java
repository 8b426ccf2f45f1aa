package app.ui;

import java.awt.Component;

import javax.swing.JList;

// For lists as wide as their prototype value: an entry cut off at that width
// shows its whole text as a tool tip.
public class PrototypeCellRenderer extends ItemCellRenderer {
	public Component getListCellRendererComponent(final JList list,
			final Object value, final int index, final boolean isSelected,
			final boolean cellHasFocus) {

		this.setToolTipText(value == null ? null : value.toString());
		return super.getListCellRendererComponent(list, value, index,
				isSelected, cellHasFocus);
	}
}
