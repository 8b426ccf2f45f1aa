package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A DocumentChangeListener listens for changes in the document and lets the
 * handler update its execute state
 */
class PortDocumentListener implements DocumentListener {

	private final QueryEditorPanel handler;

	PortDocumentListener(QueryEditorPanel handler) {
		this.handler = handler;
	}

	public void changedUpdate(DocumentEvent e) {
		this.handler.updateExecuteState();
	}

	public void insertUpdate(DocumentEvent e) {
		this.handler.updateExecuteState();
	}

	public void removeUpdate(DocumentEvent e) {
		this.handler.updateExecuteState();
	}

}
