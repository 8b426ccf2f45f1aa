/*
 * Transparent bold label whose text is one string looked up in a resource bundle for a locale. The
 * text is loaded at construction and on each setLocale, but only while the label has a parent;
 * otherwise it is the empty string. A label built before being added to a container therefore
 * shows nothing until setLocale is called after it is added.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Font;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * A label that shows a localized text.
 * <br />
 *
 */
class LocalizedLabel extends JLabel {
    private static String bundleName;

    private String text;
    private ResourceBundle bundle;

    private static String textKey = unscramble(
        prepareChars(""));

    static {
        // Runs after the textKey initializer above; both go through prepareChars and then
        // unscramble.
        bundleName = unscramble(prepareChars(""));
    }

    public LocalizedLabel() {
        super();
        this.setOpaque(false);
        text = loadText(Locale.getDefault());
    }

    public String getText() {
        return text;
    }

    /**
     * Updates text.
     */
    public void setLocale(Locale locale) {
        super.setLocale(locale);
        text = loadText(locale);
    }

    private String loadText(Locale locale) {
        // Without a parent the bundle is not read at all, and the cached text becomes empty.
        if (getParent() != null) {
            bundle = ResourceBundle.getBundle(bundleName, locale);
            return bundle.getString(textKey);
        }
        return "";
    }

    public void setFont(Font font) {
        super.setFont(font.deriveFont(Font.BOLD));
    }

    /**
     * Only a one-character input is altered, by XOR with a fixed value, before unscramble runs;
     * other inputs pass through unchanged.
     */
    private static char[] prepareChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 119;
        }
        return chars;
    }

    /**
     * Changes the given array in place, XORing each character with a key that repeats every five
     * positions, then interns the result.
     */
    private static String unscramble(char[] buffer) {
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] ^= (i % 5) == 0 ? 110 : ((i % 5) == 1 ? 14 :
                         ((i % 5) == 2 ? 57 : ((i % 5) == 3 ? 6 : 119)));
        }
        return new String(buffer).intern();
    }
}
