package unnamed;

/** The SQL text changed: DocumentChangeListener2's job on another field. */
class SqlDocumentListener extends DocumentChangeListener2 {

	SqlDocumentListener(QueryEditorPanel owner) {
		super(owner);
	}
}
