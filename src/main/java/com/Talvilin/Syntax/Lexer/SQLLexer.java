/*
 * Scans text from a Reader into Tokens one at a time. The first one or two characters pick the
 * token kind, and the scan then extends the token as far as that kind allows. A growable buffer
 * holds characters read ahead, and offset tracks the document position, so each token carries
 * absolute begin and end offsets. reset must be called before getNextToken. Comments and quoted
 * runs that reach the end of input come back with the unterminated state.
 */
package com.Talvilin.Syntax.Lexer;

import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// Splits SQL into whitespace, comments (-- and /* */), keywords, identifiers
// (also "quoted" and `quoted`), 'strings' ('' is a quote inside), numbers and
// operators. Every character of the input belongs to exactly one token.
public class SQLLexer implements Lexer {
	/**
	 * Words are upper-cased in the root locale before lookup, so select and Select match too.
	 */
	private static final Set KEYWORDS = new HashSet(Arrays.asList(new String[] {
			"ADD", "ALL", "ALTER", "AND", "ANY", "AS", "ASC", "BEGIN",
			"BETWEEN", "BIGINT", "BOOLEAN", "BY", "CASCADE", "CASE", "CAST",
			"CHAR", "CHARACTER", "CHECK", "COLUMN", "COMMIT", "CONSTRAINT",
			"CREATE", "CROSS", "DATABASE", "DATE", "DECIMAL", "DEFAULT",
			"DELETE", "DESC", "DISTINCT", "DOUBLE", "DROP", "ELSE", "END",
			"EXCEPT", "EXISTS", "FALSE", "FLOAT", "FOREIGN", "FROM", "FULL",
			"GRANT", "GROUP", "HAVING", "IN", "INDEX", "INNER", "INSERT", "INT",
			"INTEGER", "INTERSECT", "INTO", "IS", "JOIN", "KEY", "LEFT", "LIKE",
			"LIMIT", "NATURAL", "NOT", "NULL", "NUMERIC", "OFFSET", "ON", "OR",
			"ORDER", "OUTER", "PRECISION", "PRIMARY", "REAL", "REFERENCES",
			"REVOKE", "RIGHT", "ROLLBACK", "SELECT", "SET", "SMALLINT", "SOME",
			"TABLE", "TEXT", "THEN", "TIME", "TIMESTAMP", "TRANSACTION",
			"TRUE", "TRUNCATE", "UNION", "UNIQUE", "UPDATE", "USING", "VALUES",
			"VARCHAR", "VIEW", "WHEN", "WHERE", "WITH" }));

	private Reader reader;

	// Characters read ahead; buffer[start] is the next character to scan.
	private char[] buffer = new char[1024];

	private int start;

	private int end;

	// Document offset of buffer[start].
	private int offset;

	public void reset(final Reader reader, final int yyline, final int yychar,
			final int yycolumn) {

		this.reader = reader;
		this.start = 0;
		this.end = 0;
		// Token offsets start at yychar; yyline and yycolumn are not used.
		this.offset = yychar;
	}

	public Token getNextToken() throws IOException {

		final int c = this.peek(0);
		if (c < 0) {
			return null;
		}
		// n counts the token's characters so far. Every branch leaves it at 1 or more, so each
		// call consumes input and lexing always advances.
		int n = 1;
		int state = Token.INITIAL_STATE;
		Token.Kind kind;
		if (Character.isWhitespace(c)) {
			while (Character.isWhitespace(this.peek(n))) {
				n++;
			}
			kind = Token.Kind.WHITESPACE;
		} else if (c == '-' && this.peek(1) == '-') {
			while (this.peek(n) >= 0 && this.peek(n) != '\n'
					&& this.peek(n) != '\r') {
				n++;
			}
			kind = Token.Kind.COMMENT;
		} else if (c == '/' && this.peek(1) == '*') {
			n = 2;
			state = Token.UNTERMINATED_STATE;
			while (this.peek(n) >= 0) {
				if (this.peek(n) == '*' && this.peek(n + 1) == '/') {
					n += 2;
					state = Token.INITIAL_STATE;
					break;
				}
				n++;
			}
			kind = Token.Kind.COMMENT;
		} else if (c == '\'' || c == '"' || c == '`') {
			state = Token.UNTERMINATED_STATE;
			while (this.peek(n) >= 0) {
				// A second quote right after a matching one is an escaped quote, and scanning goes
				// on. In 'it''s' the quotes at indexes 3 and 4 are kept, and the token ends after
				// index 6 with length 7.
				if (this.peek(n++) == c) {
					if (this.peek(n) != c) {
						state = Token.INITIAL_STATE;
						break;
					}
					n++;
				}
			}
			// Double-quoted and backquoted runs are identifiers; only single quotes make a string.
			kind = c == '\'' ? Token.Kind.STRING : Token.Kind.IDENTIFIER;
		} else if (isDigit(c) || (c == '.' && isDigit(this.peek(1)))) {
			n = this.numberLength();
			kind = Token.Kind.NUMBER;
		} else if (isWordPart(c)) {
			while (isWordPart(this.peek(n))) {
				n++;
			}
			// Built after the loop from the current start, because peek may have shifted the
			// buffer and reset start to 0.
			final String word = new String(this.buffer, this.start, n);
			kind = KEYWORDS.contains(word.toUpperCase(Locale.ROOT))
					? Token.Kind.KEYWORD : Token.Kind.IDENTIFIER;
		} else {
			// Any other character, such as ( or +, becomes a one-character operator token.
			kind = Token.Kind.OPERATOR;
		}
		final Token token = new Token(kind, this.offset, this.offset + n, state);
		this.start += n;
		this.offset += n;
		return token;
	}

	// Digits, an optional fraction and an optional exponent.
	private int numberLength() throws IOException {

		int n = 0;
		while (isDigit(this.peek(n))) {
			n++;
		}
		// A dot after the digits joins the number even with no digits after it, so 1. is a single
		// token of length 2.
		if (this.peek(n) == '.') {
			n++;
			while (isDigit(this.peek(n))) {
				n++;
			}
		}
		// An exponent counts only when a digit follows the e and its optional sign. In 1e or 1e+
		// the number ends before the e, which then lexes as a word.
		if (this.peek(n) == 'e' || this.peek(n) == 'E') {
			int m = n + 1;
			if (this.peek(m) == '+' || this.peek(m) == '-') {
				m++;
			}
			if (isDigit(this.peek(m))) {
				n = m;
				while (isDigit(this.peek(n))) {
					n++;
				}
			}
		}
		return n;
	}

	private static boolean isDigit(final int c) {

		return c >= '0' && c <= '9';
	}

	private static boolean isWordPart(final int c) {

		return c >= 0 && (Character.isLetterOrDigit(c) || c == '_' || c == '$');
	}

	// The character ahead places after the next one, or -1 past the input's end.
	private int peek(final int ahead) throws IOException {

		// Loops until the wanted index lies in the filled part of the buffer, because a read may
		// return fewer characters than there is room for.
		while (this.start + ahead >= this.end) {
			// Slides the unread characters to the front so the space before start is reused.
			if (this.start > 0) {
				System.arraycopy(this.buffer, this.start, this.buffer, 0,
						this.end - this.start);
				this.end -= this.start;
				this.start = 0;
			}
			// Doubles the buffer only when it is full of unread characters, so a token longer than
			// 1024 characters still fits.
			if (this.end == this.buffer.length) {
				this.buffer = Arrays.copyOf(this.buffer, this.buffer.length * 2);
			}
			final int count = this.reader.read(this.buffer, this.end,
					this.buffer.length - this.end);
			if (count < 0) {
				return -1;
			}
			this.end += count;
		}
		return this.buffer[this.start + ahead];
	}
}
