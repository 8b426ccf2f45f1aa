package unnamed;

import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/** The text of a field, kept to at most MAX characters; longer input is refused with a beep. */
class LimitedDocument extends PlainDocument {

	static final int MAX = 40;

	private final JTextField field;

	LimitedDocument(JTextField field) {
		this.field = field;
	}

	public void insertString(int offset, String text, AttributeSet a) throws BadLocationException {
		if (text == null)
			return;
		if (getLength() + text.length() > MAX) {
			UIManager.getLookAndFeel().provideErrorFeedback(field);
			return;
		}
		super.insertString(offset, text, a);
	}
}
