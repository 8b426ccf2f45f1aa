/*
 * Adds or removes the holder's toggle panel to match the enable box, revalidating the container
 * after each change so the layout takes up the new set of children.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComponentToggleListener implements ActionListener {
	private final ListHolder panel;
	/**
	 * Layout constraint passed to add; it is set once by the static initializer at class load,
	 * before any event can reach this listener.
	 */
	private static String constraint;

	ComponentToggleListener(ListHolder panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (panel.enableBox.isSelected()) {
			panel.add(panel.togglePanel, constraint);
			panel.revalidate();
			if (!Flags.flag) {
				return;
			}
		}
		// Reached when the box is cleared, and also right after the add when Flags.flag is set.
		panel.remove(panel.togglePanel);
		panel.revalidate();
	}

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int i = 0;
		// decode the text with a repeating five-value XOR key
		if (length > 0) do {
			chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 97 : i % 5 == 1 ? 54 : i % 5 == 2 ? 60 : i % 5 == 3 ? 3 : 103));
			i++;
		} while (i < length);
		constraint = new String(chars).intern();
	}
}
