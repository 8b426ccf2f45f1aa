/*
 * Builds a button that shows an icon and a tooltip, both taken from strings that the static block
 * decodes when the class loads; the constructor reads those strings, so they must be decoded
 * first.
 */
package unnamed;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button with an icon, a preferred size and a tooltip.
 */
public class InfoButton extends JButton {

	private static String[] strings;

	public InfoButton() {
		setIcon(new ImageIcon(getClass().getResource(strings[2])));
		// The property is read only when strings[3] is non-empty; every branch sets the same
		// Sizes.BUTTON size.
		if (strings[3].length() != 0 && System.getProperty(strings[3]).startsWith(strings[0])) {
			setPreferredSize(Sizes.BUTTON);
			if (Flags.active) {
				setPreferredSize(Sizes.BUTTON);
			}
		} else {
			setPreferredSize(Sizes.BUTTON);
		}
		setToolTipText(Flags.decode(strings[1]));
	}

	static {
		String[] data = { "", "", "", "" };
		strings = new String[data.length];
		// XORs each character with a five-letter key that repeats by position i % 5, then interns
		// the result.
		for (int lfsr = 0; lfsr < data.length; lfsr++) {
			StringBuffer buf = new StringBuffer();
			for (int i = 0; i < data[lfsr].length(); i++) {
				char value = data[lfsr].charAt(i);
				int mask = 0;
				switch (i % 5) {
				case 0:
					mask = 'T';
					break;
				case 1:
					mask = 'E';
					break;
				case 2:
					mask = 'Y';
					break;
				case 3:
					mask = 'O';
					break;
				default:
					mask = 'I';
					break;
				}
				value = (char) (value ^ mask);
				buf.append(value);
			}
			strings[lfsr] = buf.toString().intern();
		}
	}
}
