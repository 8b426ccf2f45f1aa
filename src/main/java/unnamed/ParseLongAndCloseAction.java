/*
 * Parses the dialog's input as a long into AppInfo.value, shows a result message, and disposes the
 * dialog. If parsing fails, the error is logged, AppInfo.value keeps its old value, and the
 * message step still runs. Which message appears depends on Environment.isReady.
 */
package unnamed;

import gov.nasa.gsfc.util.MessageLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class ParseLongAndCloseAction implements ActionListener {

	private final Browser dialog;

	ParseLongAndCloseAction(Browser dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// store the entered number
			AppInfo.value = Long.parseLong(this.dialog.getInputField()
					.getText());
		} catch (NumberFormatException ex) {
			// Uses messages[1] as the log text; the exception is passed along and execution
			// continues.
			MessageLogger.getInstance().writeError(null,
							Flags.text(messages[1]),
							false, ex);
		}
		// Checked whether or not the parse succeeded.
		if (Environment.isReady()) {
			// messages[4] is the body and messages[2] the title of the information dialog.
			JOptionPane.showMessageDialog(null,
							Flags.text(messages[4]),
							Flags.text(messages[2]),
							JOptionPane.INFORMATION_MESSAGE);
			// When the flag is set, the error dialog follows the information dialog.
			if (Flags.enabled) {
				JOptionPane.showMessageDialog(null,
								Flags.text(messages[0]),
								Flags.text(messages[3]),
								JOptionPane.ERROR_MESSAGE);
			}
		} else {
			// messages[0] and messages[3] form the error body and title, the same pair used at
			// 573.
			JOptionPane.showMessageDialog(null,
							Flags.text(messages[0]),
							Flags.text(messages[3]),
							JOptionPane.ERROR_MESSAGE);
		}
		// destroy the dialog box
		Browser.getDialog(this.dialog).dispose();
	}

	/**
	 * All five entries are decoded when the class loads.
	 */
	private static final String[] messages = {
			decode(""),
			decode(""),
			decode(""),
			decode(""),
			decode("") };

	/**
	 * Same XOR scheme as the other listeners, with this class's own five-key cycle chosen by index
	 * modulo 5.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 117;
				break;
			case 1:
				key = 10;
				break;
			case 2:
				key = 124;
				break;
			case 3:
				key = 12;
				break;
			default:
				key = 97;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}

}
