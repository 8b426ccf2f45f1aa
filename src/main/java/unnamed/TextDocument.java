/*
 * Passes each inserted character through CharFilter, keeps the allowed ones in their order and
 * beeps once for each rejected one through the owner's toolkit. The rest, even if empty, still
 * goes to PlainDocument.
 */
package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** The document of a ToolkitTextField: takes the characters CharFilter allows, beeps at the others. */
class TextDocument extends PlainDocument {

	private final ToolkitTextField owner;

	TextDocument(ToolkitTextField owner) {
		this.owner = owner;
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		// A null insert adds nothing and does not beep.
		if (str == null)
			return;
		StringBuffer allowed = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (CharFilter.isAllowed(str.charAt(i)))
				allowed.append(str.charAt(i));
			else
				ToolkitTextField.peekToolkit(owner).beep();
		}
		super.insertString(offset, allowed.toString(), a);
	}
}
