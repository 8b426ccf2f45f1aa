/*
 * Checks the text lookup: every lookup name in Flags and StringDecoder gives the same bundle text
 * under a test locale, unknown keys come back unchanged, format fills numbered placeholders, and
 * parseLocale splits a locale string.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FlagsTest {

    /**
     * Captured when JUnit creates the test instance, before any test changes the default locale.
     */
    private final Locale saved = Locale.getDefault();

    @AfterEach
    void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    void everyLookupNameReadsTheProgramsBundle() {
        // Under the made-up language xx, all six names must give the same text for greeting.
        Locale.setDefault(new Locale("xx"));
        assertEquals("Hallo", Flags.decode("greeting"));
        assertEquals("Hallo", Flags.localize("greeting"));
        assertEquals("Hallo", Flags.lookup("greeting"));
        assertEquals("Hallo", Flags.text("greeting"));
        assertEquals("Hallo", Flags.translate("greeting"));
        assertEquals("Hallo", StringDecoder.decode("greeting"));
    }

    @Test
    void aKeyTheBundleLacksStandsForItself() {
        Locale.setDefault(new Locale("xx"));
        // A missing key, even the empty one, is returned as it is instead of failing.
        assertEquals("no.such.key", Flags.decode("no.such.key"));
        assertEquals("", Flags.decode(""));
    }

    @Test
    void formatFillsEveryArgument() {
        assertEquals("Match 3 of 7: A", Flags.format("Match {0} of {1}: {2}", 3, 7, "A"));
        assertEquals("plain", Flags.format("plain"));
    }

    @Test
    void anEmptyPatternShowsItsArguments() {
        // An empty pattern still shows its arguments, joined by a blank; with no arguments, the
        // result is empty.
        assertEquals("3 no separator", Flags.format("", 3, "no separator"));
        assertEquals("", Flags.format(""));
    }

    @Test
    void parseLocaleReadsLanguageCountryAndVariant() {
        // An underscore separates language from country; a lone code gives a locale with the
        // language only.
        assertEquals(new Locale("de", "CH"), StringDecoder.parseLocale("de_CH"));
        assertEquals(new Locale("fr"), StringDecoder.parseLocale("fr"));
    }
}
