package unnamed;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Text lookup in the program's bundle and the flags that steer control flow.
 */
public class Flags {

    /** The program's bundle, under the base name TranslationEditor computes for it. */
    static final String BUNDLE = "";

    public static boolean flag;
    public static boolean active;
    public static boolean enabled;
    public static boolean singlePass;
    public static boolean stop;
    public static boolean breakLoops;
    public static boolean halted;
    public static boolean halt;

    /** Looks a key up in the program's bundle; a key the bundle lacks stands for itself. */
    public static String decode(String key) {
        try {
            return ResourceBundle.getBundle(BUNDLE, Locale.getDefault()).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public static String localize(String key) {
        return decode(key);
    }

    public static String lookup(String key) {
        return decode(key);
    }

    public static String text(String key) {
        return decode(key);
    }

    public static String translate(String key) {
        return decode(key);
    }

    /** MessageFormat; an empty pattern (a key the bundle lacks) shows its arguments, as a missing key shows itself. */
    public static String format(String pattern, Object... args) {
        if (pattern.isEmpty()) {
            StringBuilder text = new StringBuilder();
            for (Object arg : args) {
                text.append(text.length() > 0 ? " " : "").append(arg);
            }
            return text.toString();
        }
        return MessageFormat.format(pattern, args);
    }
}
