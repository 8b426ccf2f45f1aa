package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/** An action listener for the checkbox */
class CheckBoxToggleListener implements ActionListener {

	private final JCheckBox checkBox;

	private final Owner optionTarget;

	CheckBoxToggleListener(Owner optionTarget, JCheckBox checkBox) {
		this.optionTarget = optionTarget;
		this.checkBox = checkBox;
	}

	/** The action handler */
	public void actionPerformed(ActionEvent e) {
		// update the option
		this.optionTarget.setOption(this.checkBox.isSelected());
	}

}
