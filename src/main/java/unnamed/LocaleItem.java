package unnamed;

import java.util.Locale;

/** A locale in the translation editor's locale chooser, shown by its own display name. */
class LocaleItem {
    private final TranslationEditor owner;
    private final Locale locale;

    LocaleItem(TranslationEditor owner, Locale locale) {
        this.owner = owner;
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }

    public String toString() {
        return locale.getDisplayName(locale);
    }
}
