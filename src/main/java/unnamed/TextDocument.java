package unnamed;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** The document of a ToolkitTextField: it takes digits only and beeps at anything else. */
class TextDocument extends PlainDocument {

	private final ToolkitTextField owner;

	TextDocument(ToolkitTextField owner) {
		this.owner = owner;
	}

	public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
		if (str == null)
			return;
		StringBuffer digits = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if (Character.isDigit(str.charAt(i)))
				digits.append(str.charAt(i));
			else
				ToolkitTextField.peekToolkit(owner).beep();
		}
		super.insertString(offset, digits.toString(), a);
	}
}
