/*
 * Inserts one fixed text into a date entry panel each time an action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectionActionListener implements ActionListener {
	private final DateEntryPanel owner;
	/**
	 * Shared by every instance and computed once at class load, so each action inserts the same
	 * text.
	 */
	private static String text;

	ConnectionActionListener(DateEntryPanel panel) {
		owner = panel;
	}

	public void actionPerformed(ActionEvent e) {
		owner.insertText(text);
	}

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int i = 0;
		// decode the text with a repeating five-value XOR key
		if (length > 0) do {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 125 : i % 5 == 1 ? 41 : i % 5 == 2 ? 75 : i % 5 == 3 ? 2 : 110));
			i++;
		} while (i < length);
		// intern returns the pooled canonical instance of the built string.
		text = new String(chars).intern();
	}
}
