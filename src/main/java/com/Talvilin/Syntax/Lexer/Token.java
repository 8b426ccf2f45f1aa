package com.Talvilin.Syntax.Lexer;

// A run of text of one kind, with its document offsets.
public class Token {
	public enum Kind {
		WHITESPACE, COMMENT, KEYWORD, IDENTIFIER, STRING, NUMBER, OPERATOR
	}

	// The lexer's state after this token; 0 where lexing may start again.
	public static final int INITIAL_STATE = 0;

	// The token runs to the end of the input inside a comment or quote.
	public static final int UNTERMINATED_STATE = 1;

	private final Kind kind;

	private final int charBegin;

	private final int charEnd;

	private final int state;

	public Token(final Kind kind, final int charBegin, final int charEnd,
			final int state) {

		this.kind = kind;
		this.charBegin = charBegin;
		this.charEnd = charEnd;
		this.state = state;
	}

	public int getCharBegin() {

		return this.charBegin;
	}

	public int getCharEnd() {

		return this.charEnd;
	}

	// Names the token's kind; TokenStyles styles it by that name.
	public String getDescription() {

		return this.kind.name();
	}

	public int getState() {

		return this.state;
	}
}
