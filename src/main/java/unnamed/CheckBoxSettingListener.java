/*
 * Copies a check box's selected state into the shared AppContext instance each time the box fires
 * an action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxSettingListener implements ActionListener {
	private final JCheckBox box;
	private final OptionsHost owner;

	CheckBoxSettingListener(OptionsHost owner, JCheckBox jCheckBox) {
		this.owner = owner;
		box = jCheckBox;
	}

	public void actionPerformed(ActionEvent e) {
		// The state is read when the event arrives, so the setting follows every click.
		AppContext.getInstance().setEnabled(box.isSelected());
	}
}
