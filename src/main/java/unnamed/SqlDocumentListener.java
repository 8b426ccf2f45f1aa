package unnamed;

/** The SQL text changed: DocumentChangeListener's job on another field. */
class SqlDocumentListener extends DocumentChangeListener {

	SqlDocumentListener(QueryEditorPanel owner) {
		super(owner);
	}
}
