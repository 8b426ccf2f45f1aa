/*
 * Maps each token kind to a text style built once in the static initializer. Lookups go by the
 * kind's name, in the form that Token.getDescription returns it.
 */
package com.Talvilin.Syntax;

import java.awt.Color;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import com.Talvilin.Syntax.Lexer.Token;

// The text style of each kind of token.
public class TokenStyles {
	/**
	 * Black text, neither bold nor italic. Whitespace, identifiers and any name that matches no
	 * styled kind get this style.
	 */
	private static final AttributeSet PLAIN = style(Color.black, false, false);

	private static final Map STYLES = new EnumMap(Token.Kind.class);

	static {
		STYLES.put(Token.Kind.COMMENT, style(new Color(0x3f7f5f), false, true));
		STYLES.put(Token.Kind.KEYWORD, style(new Color(0x00007f), true, false));
		STYLES.put(Token.Kind.STRING, style(new Color(0xa31515), false, false));
		STYLES.put(Token.Kind.NUMBER, style(new Color(0x7f007f), false, false));
		STYLES.put(Token.Kind.OPERATOR, style(new Color(0x555555), false, false));
	}

	private TokenStyles() {
	}

	private static AttributeSet style(final Color color, final boolean bold,
			final boolean italic) {

		final SimpleAttributeSet style = new SimpleAttributeSet();
		StyleConstants.setForeground(style, color);
		StyleConstants.setBold(style, bold);
		StyleConstants.setItalic(style, italic);
		return style;
	}

	// The style for a token's description; plain text for any other name.
	public static AttributeSet getStyle(final String description) {

		// Scans the kinds by name. A name that matches no kind, a kind without an entry, or a null
		// description all fall through to PLAIN.
		for (final Token.Kind kind : Token.Kind.values()) {
			if (kind.name().equals(description) && STYLES.containsKey(kind)) {
				return (AttributeSet) STYLES.get(kind);
			}
		}
		return PLAIN;
	}
}
