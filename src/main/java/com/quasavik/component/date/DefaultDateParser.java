/*
 * Parses a date string with the given DateFormat, and reports any failure as a DateParserException
 * whose message carries the input.
 */
package com.quasavik.component.date;

import java.text.DateFormat;
import java.util.Date;

public class DefaultDateParser implements DateParser
{
	private static String errorPrefix;

	// the message prefix is stored XOR-encoded
	static
	{
		int[] key = {109, 106, 24, 78, 44};
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) chars[i] ^= key[i % 5];
		errorPrefix = new String(chars).intern();
	}

    public DefaultDateParser()
    {
    }

    public Date parse(String dateString, Date initialDate, DateFormat dateFormat) throws DateParserException
    {
        try
        {
            return dateFormat.parse(dateString);
        }
        catch (Exception e)
        {
            // Any exception, including one thrown for a null string or format, is replaced by
            // DateParserException. The cause is not attached.
            throw new DateParserException(errorPrefix + dateString + "");
        }
    }

}
