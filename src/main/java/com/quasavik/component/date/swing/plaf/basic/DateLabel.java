/*
 * Transparent bold label showing the current date, formatted by a MessageFormat whose pattern
 * comes from a resource bundle for the label's locale. setLocale reloads the bundle, applies the
 * pattern and recomputes the text. updateText only reformats with a fresh Date, so callers must
 * invoke it for the shown date to change. getText returns this cached string rather than JLabel's
 * own text.
 */
package com.quasavik.component.date.swing.plaf.basic;

import java.awt.Font;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JLabel;

/**
 * A label with formatted current date inside.
 * <br />
 *
 */
class DateLabel extends JLabel {
    private static final String bundleName = unscramble("");

    private ResourceBundle bundle;
    private MessageFormat format;
    private String text;
    private static String lookupKey = unscramble("");

    public DateLabel() {
        super();
        this.setOpaque(false);
        // Placeholder pattern only; setLocale on the next line applies the real one, so the format
        // must exist before that call.
        format = new MessageFormat("");
        setLocale(Locale.getDefault());
    }
    
    public String getText() {
        return text;
    }

    /**
     * Updates text.
     */
    public void setLocale(Locale locale) {
        bundle = ResourceBundle.getBundle(bundleName, locale);
        // The locale is set before applyPattern because MessageFormat builds any date or number
        // subformats in the pattern with its current locale.
        format.setLocale(locale);
        format.applyPattern(bundle.getString(lookupKey));
        updateText();
    }

    /**
     * Notifies this component that it should update text label.
     */
    public void updateText() {
        // The current Date is argument {0} of the pattern; repaint makes the new text visible.
        text = format.format(new Object[] { new Date() });
        repaint();
    }

    public void setFont(Font font) {
        // Every font passed in is replaced by its bold variant.
        super.setFont(font.deriveFont(Font.BOLD));
    }

    /**
     * Decodes an obfuscated string constant.
     */
    private static String unscramble(String encoded) {
        char[] buffer = encoded.toCharArray();
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] ^= (i % 5) == 0 ? 99 : ((i % 5) == 1 ? 71 :
                         ((i % 5) == 2 ? 126 : ((i % 5) == 3 ? 9 : 88)));
        }
        return new String(buffer).intern();
    }
}
