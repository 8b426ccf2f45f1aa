package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * The Text field Listener is attached to the the numeric text entry field and
 * waits for keystrokes. If a number is detected, the panel is informed the
 * current field value has been changed
 */
class NumericPanelKeyListener extends KeyAdapter {

	private final NumericPanel panel;

	NumericPanelKeyListener(NumericPanel panel) {
		this.panel = panel;
	}

	public void keyReleased(KeyEvent e) {
		int value = 0;
		// only respond to key events which leave a number in the field
		try {
			value = Integer.parseInt(NumericPanel.getTextField(this.panel).getText());
		} catch (NumberFormatException ignore) {
			// the field is empty or not a number; nothing to do
			return;
		}
		// changed; notify the panel about the new current value in the field
		this.panel.setCurrentValue(value);
		this.panel.fieldChanged(NumericPanel.getTextField(this.panel));
	}

}
