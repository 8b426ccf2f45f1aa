package unnamed;

/** The import button: the same loader as the open button. */
class ImportListener extends OpenFileListener {

    ImportListener(TranslationEditor owner) {
        super(owner);
    }
}
