package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;

/**
 * The translations of one locale: key=value lines (properties syntax, with \\uXXXX escapes) read from a file.
 * A file that is not there yet gives an empty store.
 */
public class TranslationStore {

    /** The separator between key and value in a translation file's line. */
    static final String SEPARATOR = "=";

    private final Properties translations = new Properties();

    public TranslationStore(String path, String encoding) {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), charset(encoding))) {
            translations.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            translations.clear();
        }
    }

    /** The charset of translation files: the named one, or UTF-8 where the name is empty. */
    static Charset charset(String encoding) {
        return encoding == null || encoding.length() == 0 ? StandardCharsets.UTF_8 : Charset.forName(encoding);
    }

    public boolean isTranslated(String key) {
        return getTranslation(key).trim().length() > 0;
    }

    public String getTranslation(String key) {
        return translations.getProperty(key, "");
    }

    public void setTranslation(String key, String translation) {
        translations.setProperty(key, translation);
    }

    /** Every key that has an entry, sorted. */
    public String[] keys() {
        String[] keys = translations.stringPropertyNames().toArray(new String[0]);
        Arrays.sort(keys);
        return keys;
    }
}
