package com.Talvilin.Syntax.Lexer;

import java.io.IOException;
import java.io.Reader;

// Splits text into tokens. yychar is the document offset of the reader's first character.
public interface Lexer {
	void reset(Reader reader, int yyline, int yychar, int yycolumn)
			throws IOException;

	// The next token, or null at the end of the input.
	Token getNextToken() throws IOException;
}
