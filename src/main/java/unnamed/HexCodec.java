/*
 * Converts primitive values and byte arrays to lowercase hexadecimal char arrays, and parses hex
 * text back into primitives. Each toHex overload fixes the width at two characters per byte of its
 * type and delegates to the matching toHexWidth. That method fills the array from its last slot
 * leftward, one nibble per slot. The parse methods lowercase the input, skip characters that are
 * not hex digits, and stop once the type's digit limit is reached.
 */
package unnamed;

public final class HexCodec {
    /**
     * Indexed by nibble value 0–15, so lowercase letters are the only output form.
     */
    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    private HexCodec(){}

    public static char[] toHex(byte b){
        return toHexWidth(b, 2);
    }

    /**
     * Each pass writes the low nibble of b at slot j and then shifts b right by four. For example,
     * b=0x3C with width 2 gives chars[1]='c', then chars[0]='3', which reads "3c". The shift keeps
     * the sign, so a negative byte puts 'f' in extra leading slots. A width of zero yields an
     * empty array, and a negative width throws NegativeArraySizeException.
     */
    public static char[] toHexWidth(byte b, int width){
        boolean flag = Flags.enabled;
        // Post-decrement: the array gets width slots, and width then becomes the index of the last
        // one.
        char[] chars = new char[width--];

        for(int j = width; j > -1; --j) {
            chars[j] = hexDigits[(byte) (b & 15)];
            b = (byte) (b >> 4);

            if (flag) 
                break;
        }

        return chars;
    }

    public static char[] toHex(int i){
        return toHexWidth(i, 8);
    }

    public static char[] toHexWidth(int i, int width){
        boolean flag = Flags.enabled;
        char[] chars = new char[width--];

        for(int k = width; k > -1; --k) {
            chars[k] = hexDigits[(byte) (i & 15)];
            i = i >> 4;

            if (flag) 
                break;
        }

        return chars;
    }

    public static char[] toHex(long l){
        return toHexWidth(l, 16);
    }

    public static char[] toHexWidth(long l, int width){
        boolean flag = Flags.enabled;
        char[] chars = new char[width--];

        for(int j = width; j > -1; --j) {
            chars[j] = hexDigits[(byte) (l & 15L)];
            l = l >> 4;

            if (flag) 
                break;
        }

        return chars;
    }

    public static char[] toHex(short word){
        return toHexWidth(word, 4);
    }

    public static char[] toHexWidth(short word, int width){
        boolean flag = Flags.enabled;
        char[] hex = new char[width--];

        for(int j = width; j > -1; --j) {
            hex[j] = hexDigits[(byte) (word & 15)];
            word = (short) (word >> 4);

            if (flag) 
                break;
        }

        return hex;
    }

    public static char[] bytesToHex(byte[] bytes){
        boolean flag = Flags.enabled;
        // Two characters per byte, filled from the end. For each byte the low nibble is written
        // before the high nibble, so {0x0A, (byte)0xFF} reads "0aff".
        char[] chars = new char[bytes.length << 1];
        int i = chars.length - 1;

        for(int j = bytes.length - 1; j > -1; --j) {
            chars[i--] = hexDigits[(byte) (bytes[j] & 15)];
            // Masking with 240 before the shift keeps the index in 0–15 even for negative bytes.
            chars[i--] = hexDigits[(byte) ((bytes[j] & 240) >> 4)];

            if (flag)
                break;
        }

        return chars;
    }

    /**
     * Reads digits left to right, and each digit shifts the total four bits up. Non-hex characters
     * such as 'x' or spaces are skipped, so "0x1F" gives 31. Digits past the sixteenth are
     * ignored, empty input returns 0, and null fails in toLowerCase with NullPointerException.
     */
    public static long parseHexLong(String s) throws NullPointerException{
        s = s.toLowerCase();
        long l = 0L;
        byte b = 0;

        for(int i = 0; i < s.length() && b < 16; ++i) {
            char c = s.charAt(i);

            if (c > 47 && c < 58) {
                l = l << 4;
                ++b;
                l |= c - 48;
            }else if (c > 96 && c < 103) {
                ++b;
                // Subtracting 87 maps 'a' (97) to 10, through 'f' (102) to 15.
                l = l << 4 | c - 87;
            }
        }

        return l;
    }

    public static int parseHexInt(String s) throws NullPointerException{
        boolean flag = Flags.enabled;
        s = s.toLowerCase();
        int value = 0;
        byte digitCount = 0;

        for(int i = 0; i < s.length() && digitCount < 8; ++i) {
            char c = s.charAt(i);

            digit: {
                if (c > 47 && c < 58) {
                    value = value << 4;
                    ++digitCount;
                    value |= c - 48;

                    if (!flag)
                        break digit;
                }

                if (c > 96 && c < 103) {
                    ++digitCount;
                    value = value << 4 | c - 87;
                }
            }

            if (flag) 
                break;
        }

        return value;
    }

    /**
     * Reads at most four digits, and the casts keep a 16-bit result, so "ffff" returns -1.
     */
    public static short parseHexShort(String s) throws NullPointerException{
        s = s.toLowerCase();
        short value = 0;
        byte digitCount = 0;

        for(int i = 0; i < s.length() && digitCount < 4; ++i) {
            char c = s.charAt(i);

            if (c > 47 && c < 58) {
                value = (short) (value << 4);
                ++digitCount;
                value = (short) (value | c - 48);
            }else if (c > 96 && c < 103) {
                ++digitCount;
                value = (short) ((short) (value << 4) | c - 87);
            }
        }

        return value;
    }

    public static byte parseHexByte(String s) throws NullPointerException{
        boolean flag = Flags.enabled;
        s = s.toLowerCase();
        byte b = 0;
        byte digitCount = 0;
        for(int i = 0; i < s.length() && digitCount < 2; ++i) {
            char c = s.charAt(i);

            digit: {
                if (c > 47 && c < 58) {
                    b = (byte) (b << 4);
                    ++digitCount;
                    b = (byte) (b | c - 48);
                    if (!flag) 
                        break digit;
                }
                if (c > 96 && c < 103) {
                    ++digitCount;
                    b = (byte) ((byte) (b << 4) | c - 87);
                }
            }

            if (flag) 
                break;
        }

        return b;
    }

}
