/*
 * Refreshes the options panel, then enables or disables two target components to match the
 * toggle's current selection.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnableToggleListener implements ActionListener {
	private final OptionsPanel panel;

	EnableToggleListener(OptionsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.refresh();
		// Both targets read the same toggle, so they end up with the same enabled state.
		OptionsPanel.getFirstTarget(panel).setEnabled(OptionsPanel.getToggle(panel).isSelected());
		OptionsPanel.getSecondTarget(panel).setEnabled(OptionsPanel.getToggle(panel).isSelected());
	}
}
