/*
 * Grid element that pairs a text label with a TimeSpan value. Ordering compares only the values,
 * while the text form joins the label and the value with a separator built once by the static
 * block at class load.
 */
package unnamed;

public class LabeledItem implements GridElement
{
	String label;
	TimeSpan value;
	private final ScheduleImporter parent;
    private static String separator;
    
    static {
        // Decodes the stored text with a five-value XOR key.
        final char[] chars = "".toCharArray();
        int i = 0;
        if (chars.length > 0) do {
            int key;
            // The key cycles through five values by index modulo 5, so index 5 uses key 2 again,
            // the same as index 0.
            switch (i % 5) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 6;
                    break;
                case 3:
                    key = 92;
                    break;
                default:
                    key = 53;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        } while (i < chars.length);
        LabeledItem.separator = new String(chars).intern();
    }
	
	public LabeledItem( ScheduleImporter parent, String sLabel, TimeSpan tValue) 
	{
            this.parent = parent;
            label = sLabel;
            value = tValue;
	}
	public int compareValue( Object oCompare)
	{
            // Any argument that is not a LabeledItem, null included, compares as equal and returns
            // 0 rather than throwing.
            if (! (oCompare instanceof LabeledItem))
            {
                    return (0);
            }
            LabeledItem lCompare = (LabeledItem)oCompare;

            // Labels play no part here, so two items with different labels but equal spans compare
            // as 0; both values must be non-null.
            return (value.compareValue( lCompare.value));
	}
	public String toString()
	{
            return (label + LabeledItem.separator + value.toString());
	}
	public void setValue( TimeSpan tNewValue)
	{
		value = tNewValue;
	}
}
