package unnamed;

/** The database field changed: DocumentChangeListener's job on another field. */
class DatabaseDocumentListener extends DocumentChangeListener {

	DatabaseDocumentListener(QueryEditorPanel owner) {
		super(owner);
	}
}
