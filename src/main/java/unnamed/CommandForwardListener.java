/*
 * Inserts Labels.publisher followed by a decoded suffix at the caret of a FileImportController on
 * each action. The suffix is decoded once, at class initialization.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** An ActionListener that inserts a text into the target */
class CommandForwardListener implements ActionListener {

	/**
	 * Decoded once at class load and reused for every action.
	 */
	private static final String suffix = decode("");

	private final FileImportController target;

	CommandForwardListener(FileImportController target) {
		this.target = target;
	}

	public void actionPerformed(ActionEvent e) {
		// forward the text to the target
		this.target.insertAtCaret(new StringBuffer().append(Labels.publisher)
				.append(suffix).toString());
	}

	/**
	 * Each character is XORed with one of five keys, picked by its index modulo 5, so the key
	 * sequence repeats every five characters.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		int i = 0;
		// Guarded so an empty input skips the loop and returns an empty array as a string.
		if (chars.length > 0) do {
			int key;
			switch (i % 5) {
			case 0:
				key = 103;
				break;
			case 1:
				key = 38;
				break;
			case 2:
				key = 73;
				break;
			case 3:
				key = 9;
				break;
			default:
				key = 27;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
			i++;
		} while (i < chars.length);
		// Interned, so equal results are the same object.
		return new String(chars).intern();
	}

}
