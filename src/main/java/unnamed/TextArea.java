package unnamed;

import javax.swing.JTextArea;

/** A text area for messages that keeps the end of its text in sight as lines are added. */
class TextArea extends JTextArea {

	private final CaretEndListener endListener = new CaretEndListener(this);

	TextArea(int rows, int columns) {
		super(rows, columns);
		setEditable(false);
	}

	/** Adds a line and moves the caret to the end. */
	void appendLine(String line) {
		append(line + "\n");
		endListener.actionPerformed(null);
	}
}
