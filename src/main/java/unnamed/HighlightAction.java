/*
 * Hover highlight for a LinkLabel: unless Environment is locked, it marks the label hovered. When
 * highlighting is enabled and the label is armed, it shows a hand cursor and blue text, then
 * disarms the label so this runs once per arming.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class HighlightAction extends AbstractAction {

	private final LinkLabel label;

	HighlightAction(LinkLabel label) {
		this.label = label;
	}

	public void actionPerformed(ActionEvent e) {
		if (Environment.isLocked())
			return;
		label.hovered = true;
		if (label.highlightEnabled && label.armed) {
			label.setCursor(new Cursor(Cursor.HAND_CURSOR));
			label.setForeground(Color.blue);
			label.repaint();
			label.armed = false;

		}
	}
}
