package unnamed;

/** A key of the program's bundle in the translation editor's list; untranslated keys show in red. */
class KeyItem {
    private final TranslationEditor owner;
    private final String key;
    private boolean translated;

    KeyItem(TranslationEditor owner, String key, boolean translated) {
        this.owner = owner;
        this.key = key;
        this.translated = translated;
    }

    public boolean isAvailable() {
        return translated;
    }

    public void setAvailable(boolean translated) {
        this.translated = translated;
    }

    public String toString() {
        return key;
    }
}
