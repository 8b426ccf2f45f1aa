/*
 * Checks that the three digit filters let digits through and drop everything else.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/** The numeric fields take digits only: as typed keys, as inserted text, in a ToolkitTextField. */
class NumericFilterTest {

	/**
	 * Sends one KEY_TYPED event through the key filter and reports whether the filter consumed it,
	 * which is how it drops a key.
	 */
	private static boolean consumed(char c) {
		JTextField field = new JTextField();
		KeyEvent e = new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		new DigitOnlyKeyFilter(new InputField(null)).keyTyped(e);
		return e.isConsumed();
	}

	@Test
	void keyFilterDropsAllButDigitsAndEditingKeys() {
		assertFalse(consumed('7'));
		// Backspace and delete pass as editing keys; letters and the minus sign are dropped.
		assertFalse(consumed('\b'));
		assertFalse(consumed((char) KeyEvent.VK_DELETE));
		assertTrue(consumed('x'));
		assertTrue(consumed('-'));
	}

	@Test
	void documentKeepsTheDigitsOfInsertedText() throws Exception {
		FilteredDocument doc = new FilteredDocument(new InputField(null));
		// Inserting 1a2 3 keeps 123, and inserting 9 at offset 1 then gives 1923.
		doc.insertString(0, "1a2 3", null);
		doc.insertString(1, "9", null);
		assertEquals("1923", doc.getText(0, doc.getLength()));
	}

	@Test
	void toolkitFieldTakesDigitsOnly() {
		ToolkitTextField field = new ToolkitTextField(5);
		// The letter is dropped, so 4b2 is stored as 42.
		field.setContent("4b2");
		assertEquals("42", field.getContent());
	}
}
