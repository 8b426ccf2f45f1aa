/*
 * Tests SQLLexer token by token over whole inputs. The helper checks that tokens follow each other
 * without gaps, that they cover the input exactly, and that the lexer stays exhausted at the end.
 * The tests then compare the token list, including each token's state value.
 */
package com.Talvilin.Syntax.Lexer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SQLLexerTest {

    // Each token as KIND:text:state, read from offset 10.
    private static List<String> tokens(String sql) throws IOException {
        SQLLexer lexer = new SQLLexer();
        // The reset arguments make the reported positions start at 10, so the substring calls
        // subtract 10 to index the input string.
        lexer.reset(new StringReader(sql), 0, 10, 0);
        List<String> result = new ArrayList<>();
        int expectedBegin = 10;
        for (Token t = lexer.getNextToken(); t != null; t = lexer.getNextToken()) {
            // Each token must begin where the previous one ended, so no character is skipped or
            // counted twice.
            assertEquals(expectedBegin, t.getCharBegin());
            expectedBegin = t.getCharEnd();
            result.add(t.getDescription() + ":" + sql.substring(t.getCharBegin() - 10, t.getCharEnd() - 10) + ":" + t.getState());
        }
        // The last end must equal 10 plus the input length, and a further call must still return
        // null.
        assertEquals(10 + sql.length(), expectedBegin);
        assertNull(lexer.getNextToken());
        return result;
    }

    @Test
    void splitsAStatementIntoTokens() throws IOException {
        // The doubled quote stays inside one string, a double-quoted "From" is an identifier, the
        // comment does not swallow the newline after it, and the last dot after .5 is an operator.
        assertEquals(List.of("KEYWORD:select:0", "WHITESPACE: :0", "IDENTIFIER:name_1:0", "OPERATOR:,:0",
                "WHITESPACE:\n :0", "STRING:'it''s':0", "WHITESPACE: :0", "NUMBER:1.5e3:0",
                "COMMENT:-- note:0", "WHITESPACE:\n:0", "IDENTIFIER:\"From\":0", "OPERATOR:*:0",
                "COMMENT:/* a\nb */:0", "NUMBER:.5:0", "OPERATOR:.:0"),
                tokens("select name_1,\n 'it''s' 1.5e3-- note\n\"From\"*/* a\nb */.5."));
    }

    @Test
    void unterminatedStringOrCommentRunsToTheEndAndIsNoRestartPoint() throws IOException {
        // State 1 appears only on a string or comment left open at the end of input; every closed
        // token above reports 0.
        assertEquals(List.of("STRING:'ab'':1"), tokens("'ab''"));
        assertEquals(List.of("COMMENT:/* x *:1"), tokens("/* x *"));
    }
}
