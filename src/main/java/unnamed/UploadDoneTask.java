/*
 * Enables the translation editor's open button again when run.
 */
package unnamed;

class UploadDoneTask implements Runnable {
    private final TranslationEditor owner;

    UploadDoneTask(TranslationEditor owner) {
        this.owner = owner;
    }

    public void run() {
        TranslationEditor.getOpenButton(owner).setEnabled(true);
    }
}
