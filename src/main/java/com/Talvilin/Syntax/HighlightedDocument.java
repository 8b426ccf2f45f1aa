package com.Talvilin.Syntax;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

import com.Talvilin.Syntax.Lexer.Lexer;
import com.Talvilin.Syntax.Lexer.SQLLexer;

// A styled document that colours its text by syntax as it changes: a
// background Colorer lexes each changed range and sets the tokens' styles.
public class HighlightedDocument extends DefaultStyledDocument {
	// Highlight style: SQL syntax.
	public static final Object SQL_STYLE = SQLLexer.class;

	public static int A;

	// Held while the text changes and while the Colorer reads it.
	private final Object documentLock = new Object();

	private final DocumentReader documentReader = new DocumentReader(this);

	private final Colorer colorer;

	private volatile Lexer syntaxLexer = new SQLLexer();

	private volatile AttributeSet globalStyle = null;

	public HighlightedDocument() {

		this.colorer = new Colorer(this);
		this.colorer.setDaemon(true);
		this.colorer.start();
	}

	// A Lexer class to colour by syntax, or an AttributeSet to give all text.
	public void setHighlightStyle(final Object value) {

		if (value instanceof AttributeSet) {
			this.globalStyle = (AttributeSet) value;
		} else {
			try {
				this.syntaxLexer = (Lexer) ((Class) value).getDeclaredConstructor()
						.newInstance();
			} catch (final ReflectiveOperationException e) {
				throw new IllegalArgumentException(e);
			}
			this.globalStyle = null;
		}
		this.colorer.color(0, this.getLength());
	}

	public AttributeSet getGlobalStyle() {

		return this.globalStyle;
	}

	public Lexer getSyntaxLexer() {

		return this.syntaxLexer;
	}

	DocumentReader getDocumentReader() {

		return this.documentReader;
	}

	Object getDocumentLock() {

		return this.documentLock;
	}

	public void insertString(final int offs, final String str,
			final AttributeSet a) throws BadLocationException {

		synchronized (this.documentLock) {
			final int length = this.getLength();
			super.insertString(offs, str, a);
			this.colorer.color(offs, this.getLength() - length);
		}
	}

	public void remove(final int offs, final int len)
			throws BadLocationException {

		synchronized (this.documentLock) {
			final int length = this.getLength();
			super.remove(offs, len);
			this.colorer.color(offs, this.getLength() - length);
		}
	}

	// replace holds the write lock while it calls remove and insertString:
	// take the document lock first, in the Colorer's order.
	public void replace(final int offset, final int length, final String text,
			final AttributeSet attrs) throws BadLocationException {

		synchronized (this.documentLock) {
			super.replace(offset, length, text, attrs);
		}
	}
}
