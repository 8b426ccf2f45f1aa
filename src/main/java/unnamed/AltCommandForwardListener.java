/*
 * Inserts a fixed text at the caret of a FileImportController whenever an action fires. The text
 * is Labels.secondaryPrefix followed by a suffix that is decoded once, when the class is
 * initialized.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** An ActionListener that inserts a text into the target */
class AltCommandForwardListener implements ActionListener {

	/**
	 * Decoded once when the class loads, so each action reuses the same interned string.
	 */
	private static final String suffix = decode("");

	private final FileImportController target;

	AltCommandForwardListener(FileImportController target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		// forward the text to the target
		this.target.insertAtCaret(new StringBuffer().append(Labels.secondaryPrefix)
				.append(suffix).toString());
	}

	/**
	 * XORs each character with a key taken from a cycle of five, chosen by index modulo 5; index
	 * 7, for example, uses the case 2 key.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		// The length check keeps the do-while from reading index 0 of an empty array.
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 11;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 127;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 13;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interning makes equal decoded strings share one instance.
		return new String(chars).intern();
	}

}
