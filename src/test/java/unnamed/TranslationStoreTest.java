/*
 * Checks TranslationStore together with UnicodeEscapingWriter. What the editor's writer saves must
 * read back as the same letters, a file written by hand in UTF-8 must load too, a missing file
 * gives an empty store, and a blank value does not count as translated. Each test writes into its
 * own temporary directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TranslationStoreTest {

    @TempDir
    Path dir;

    @Test
    void escapedSaveReadsBackTheSameLetters() throws IOException {
        Path file = dir.resolve("de");
        // the way the editor saves: key=value lines through the escaping writer
        try (PrintWriter out = new PrintWriter(new UnicodeEscapingWriter(new OutputStreamWriter(
                new FileOutputStream(file.toFile()), TranslationStore.charset(""))), true)) {
            // Each non-ASCII char is written as a backslash-u escape: ü, ß and the euro sign
            // become 00fc, 00df and 20ac.
            out.println("team" + TranslationStore.SEPARATOR + "Mannschaft für Straße €");
        }
        byte[] bytes = Files.readAllBytes(file);
        // Decoding as ASCII and as ISO-8859-1 give the same string only when no byte is above 127.
        assertEquals(new String(bytes, StandardCharsets.US_ASCII), new String(bytes, StandardCharsets.ISO_8859_1),
                "the saved file is plain ASCII");
        assertTrue(new String(bytes, StandardCharsets.US_ASCII).contains("f\\u00fcr Stra\\u00dfe \\u20ac"));
        assertEquals("Mannschaft für Straße €", new TranslationStore(file.toString(), "").getTranslation("team"));
    }

    @Test
    void aSingleCharIsEscapedToo() throws IOException {
        StringWriter out = new StringWriter();
        // The single-char write path must escape just like the string path.
        new UnicodeEscapingWriter(out).write('ß');
        assertEquals("\\u00df", out.toString());
    }

    @Test
    void aFileWrittenByHandInUtf8KeepsItsLetters() throws IOException {
        Path file = dir.resolve("fr");
        Files.write(file, "match=Rencontre à domicile\n".getBytes(StandardCharsets.UTF_8));
        // No escapes here: the raw UTF-8 bytes must still be read as the letters.
        assertEquals("Rencontre à domicile", new TranslationStore(file.toString(), "").getTranslation("match"));
    }

    @Test
    void aMissingFileGivesAnEmptyStore() {
        // With no file there are no keys, nothing is translated and a lookup gives an empty
        // string, not null.
        TranslationStore store = new TranslationStore(dir.resolve("none").toString(), "");
        assertEquals(0, store.keys().length);
        assertFalse(store.isTranslated("team"));
        assertEquals("", store.getTranslation("team"));
    }

    @Test
    void onlyNonBlankEntriesCountAsTranslatedAndKeysComeSorted() throws IOException {
        Path file = dir.resolve("it");
        // court's value is only spaces.
        Files.write(file, "team=Squadra\ncourt=  \n".getBytes(StandardCharsets.UTF_8));
        TranslationStore store = new TranslationStore(file.toString(), "");
        // An entry set in memory counts the same as one read from the file.
        store.setTranslation("match", "Partita");
        assertTrue(store.isTranslated("team"));
        assertFalse(store.isTranslated("court"));
        assertTrue(store.isTranslated("match"));
        // keys() lists the keys from the file and those set in memory in alphabetical order; the
        // blank court is still one of them.
        assertArrayEquals(new String[] {"court", "match", "team"}, store.keys());
    }
}
