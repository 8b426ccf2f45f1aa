package unnamed;

import java.io.FilterWriter;
import java.io.IOException;
import java.io.Writer;

public class UnicodeEscapingWriter extends FilterWriter {

    public UnicodeEscapingWriter(Writer out) {
        super(out);
    }

    /**
     * Wraps one char in a one-element array so it goes through the same escaping path as bulk
     * writes.
     */
    public void writeChar(char c) throws IOException {
        char[] w = new char[1];
        w[0] = c;
        write(w, 0, 1);
    }

    public void write(int c) throws IOException {
        writeChar((char) c);
    }

    /**
     * The offset and count apply to the string's characters, which are copied into a new array.
     */
    public void write(String string, int offset, int count) throws IOException {
        write(string.toCharArray(), offset, count);
    }

    public void write(char[] buffer, int offset, int count) throws IOException {
        String sysEncoding = hexPrefixKey.length() == 0 ? null : System.getProperty(hexPrefixKey);
        for (int i = 0; i < count; i++) {
            // Only chars above 127 are escaped; ASCII is written as it is.
            if (buffer[offset + i] > 127) {
                out.write('\\');
                out.write('u');
                // A char is at most 0xffff, so this gives 1 to 4 hex digits and the padding count
                // below is never negative.
                String leastSignificantHex = Integer.toHexString(buffer[offset + i]);
                StringBuffer leastSignificantHexBuffer =
                        new StringBuffer(leastSignificantHex);
                // Reversing and then appending zeros pads on the left: for 0xE9, "e9" becomes "9e"
                // and then "9e00".
                leastSignificantHexBuffer.reverse();
                int diff = 4 - leastSignificantHexBuffer.length();
                for (int j = 0; j < diff; j++) {
                    leastSignificantHexBuffer.append('0');
                }
                for (int j = 0; j < 4; j++) {
                    out.write(leastSignificantHexBuffer.charAt(3 - j));
                }
            } else {
                out.write(buffer[offset + i]);
            }
        }
    }

    /**
     * Set once by the static initializer below; write(char[], int, int) checks its length before
     * using it as a system property name.
     */
    private static String hexPrefixKey;

    // XOR-unscrambles the stored key
    static {
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 72;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        hexPrefixKey = new String(chars).intern();
    }
}
