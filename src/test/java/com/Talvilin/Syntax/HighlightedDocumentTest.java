/*
 * Edits a HighlightedDocument through a JTextPane and compares the foreground colours of single
 * characters. The tests check that SQL keywords, strings and identifiers get distinct colours,
 * that an edit recolours the changed word, and that a plain attribute set used as the style
 * colours every character alike.
 */
package com.Talvilin.Syntax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.jupiter.api.Test;

class HighlightedDocumentTest {

    private static Color colorAt(HighlightedDocument doc, int offset) {
        return StyleConstants.getForeground(doc.getCharacterElement(offset).getAttributes());
    }

    // Waits for the background Colorer until the condition holds.
    private static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for at most 10 seconds, then asserts once more, so a timeout fails
        // with the condition's final value.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    void typedSqlColoursKeywordAndStringApart() throws Exception {
        HighlightedDocument doc = new HighlightedDocument();
        JTextPane pane = new JTextPane(doc);
        doc.setHighlightStyle(HighlightedDocument.SQL_STYLE);
        String sql = "select 'x' from t";
        // Typing one character at a time on the event thread drives the incremental recolouring
        // instead of a single insert.
        SwingUtilities.invokeAndWait(() -> {
            for (char c : sql.toCharArray()) {
                pane.replaceSelection(String.valueOf(c));
            }
        });
        // In "select 'x' from t", offset 0 is the s of select, 7 is the x in the quotes, and 11 is
        // the f of from. The string must differ from the keyword colour, while both keywords share
        // one colour.
        await(() -> !colorAt(doc, 0).equals(colorAt(doc, 7)) && colorAt(doc, 11).equals(colorAt(doc, 0)));
        // Offset 16 is the identifier t, which must not take the keyword colour.
        assertNotEquals(colorAt(doc, 0), colorAt(doc, 16));

        // Breaking the keyword recolours it as an identifier.
        SwingUtilities.invokeAndWait(() -> {
            pane.setCaretPosition(3);
            // select becomes sel_ect, a single identifier. The text is now one character longer,
            // so t sits at 17, and offset 0 must match its colour.
            pane.replaceSelection("_");
        });
        await(() -> colorAt(doc, 0).equals(colorAt(doc, 17)));
    }

    @Test
    void globalStyleOverridesSyntax() throws Exception {
        HighlightedDocument doc = new HighlightedDocument();
        SimpleAttributeSet gray = new SimpleAttributeSet();
        StyleConstants.setForeground(gray, Color.gray);
        doc.setHighlightStyle(gray);
        doc.insertString(0, "select 'x'", null);
        // The keyword at offset 0 and the string at offset 8 must both end up gray.
        await(() -> Color.gray.equals(colorAt(doc, 0)));
        assertEquals(Color.gray, colorAt(doc, 8));
    }
}
