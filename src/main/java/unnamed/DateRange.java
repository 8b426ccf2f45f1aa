/*
 * Holds a start and an end CalendarValue, set together through a two-element array or one at a
 * time. Its text form formats both times with the shared display date format and fills them into a
 * format string looked up through Flags. The static block builds that format string's key once, at
 * class load.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class DateRange
{
	private CalendarValue start;
	private CalendarValue end;
    private static String rangeFormat;
    
    static {
        // Decodes the stored text with a five-value XOR key.
        final char[] chars = "".toCharArray();
        int i = 0;
        // Each character is XORed with a key picked by its index modulo 5, so index 7 uses key 24;
        // the length check keeps the do-while from touching an array with no characters.
        if (chars.length > 0) do {
            int key;
            switch (i % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 122;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 50;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        DateRange.rangeFormat = new String(chars).intern();
    }
	
	public void setRange( CalendarValue[] tRange)
	{
		// Only indices 0 and 1 are read, so the array needs at least two elements and any further
		// ones are ignored.
		start = tRange[0];
		end = tRange[1];
	}
	public CalendarValue[] getRange()
	{
		 // A new array is built on each call, so writing into it leaves this range unchanged,
		 // though the CalendarValue objects in it are the ones this range holds.
		 CalendarValue[] range = new CalendarValue[2];

		 range[0] = start;
		 range[1] = end;

		 return(range);
	}
	/**
	 * @return the end
	 */
	public CalendarValue getEnd() 
	{
		return end;
	}
	/**
	 * @param endNew the end to set
	 */
	public void setEnd( CalendarValue endNew)
	{
		end = endNew;
	}
	/**
	 * @return the start
	 */
	public CalendarValue getStart() 
	{
		return start;
	}
	/**
	 * @param startNew the start to set
	 */
	public void setStart( CalendarValue startNew)
	{
		start = startNew;
	}
    public String toString()
    {
		 SimpleDateFormat fFormat = DateFormats.display;
		 // Start and end must both be set, because both are formatted; the start text is the first
		 // value given to the format and the end text the second.
		 return Flags.format(Flags.lookup(DateRange.rangeFormat), fFormat.format( start.getTime()), fFormat.format( end.getTime()));
    }
}
