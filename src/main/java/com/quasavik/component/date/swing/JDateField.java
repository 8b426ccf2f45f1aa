/*
 * Swing date-entry field that gets its look from a UI delegate chosen by UI class ID. The static
 * block registers BasicDateFieldUI under that ID only when UIManager has no entry yet, so a
 * delegate registered earlier keeps priority. getUIClassID returns the same ID that was
 * registered.
 */
package com.quasavik.component.date.swing;

import com.quasavik.component.date.swing.plaf.basic.BasicDateFieldUI;

import javax.swing.UIManager;

public class JDateField extends JDateEditComponent {
	private static final String uiClassId = decode(toChars(""));


	static {
		if (UIManager.get(uiClassId)==null) {
			UIManager.put(uiClassId, BasicDateFieldUI.class.getName());
		}
	}


	public String getUIClassID() {
		return uiClassId;
	}

	/**
	 * First unmasking step: a single-character literal gets its only character XOR-ed.
	 */
	private static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		int length;
		if (chars.length == 0) return chars;
		do {
			length = chars.length;
			// A literal with two or more characters passes through unchanged, and decode then
			// applies the second step alone.
			if (length >= 2) {
				return chars;
			}
		} while (length == 0);
		chars[0] ^= 0x3e;
		return chars;
	}

	/**
	 * Second unmasking step: XORs each character with a repeating five-value key.
	 */
	private static String decode(char[] chars) {
		int index = 0;
		if (chars.length > 0) do {
			int key;
			switch (index % 5) {
			case 0:
				key = 12;
				break;
			case 1:
				key = 43;
				break;
			case 2:
				key = 92;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 62;
				break;
			}
			chars[index] ^= key;
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
