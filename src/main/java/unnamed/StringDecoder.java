package unnamed;

import java.util.Locale;

/** Flags under the name the translation editor and a few others use. */
public class StringDecoder extends Flags {

    public static boolean flowFlag;

    /** Turns a locale's name such as "de_CH" back into the locale. */
    public static Locale parseLocale(String name) {
        String[] parts = name.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
