/*
 * Checks HexCodec: byte arrays and numbers convert to lower-case hex at full width and back, and
 * parsing accepts upper case, skips other characters and stops once the type's width is filled.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class HexCodecTest {

	@Test
	void bytesRoundTripThroughTheirHexPairs() {
		// The edges of the signed byte range: 0x7f is the largest value and 0x80 the smallest
		// negative one.
		byte[] bytes = { 0, 15, 16, (byte) 0x7f, (byte) 0x80, (byte) 0xff };
		String hex = new String(HexCodec.bytesToHex(bytes));
		assertEquals("000f107f80ff", hex);
		for (int i = 0; i < bytes.length; i++)
			assertEquals(bytes[i], HexCodec.parseHexByte(hex.substring(2 * i, 2 * i + 2)));
	}

	@Test
	void numbersRoundTripAtTheirFullWidth() {
		// -2 as an int prints with all eight digits, fffffffe, and parses back to -2.
		assertEquals("fffffffe", new String(HexCodec.toHex(-2)));
		assertEquals(-2, HexCodec.parseHexInt("fffffffe"));
		assertEquals(0x1234, HexCodec.parseHexShort(new String(HexCodec.toHex((short) 0x1234))));
		assertEquals(Long.MIN_VALUE, HexCodec.parseHexLong(new String(HexCodec.toHex(Long.MIN_VALUE))));
		assertEquals("0a", new String(HexCodec.toHex((byte) 10)));
	}

	@Test
	void parsingTakesUpperCaseSkipsOtherCharactersAndStopsAtTheWidth() {
		// The leading 0 counts as a digit, while x, the blank and the dash are skipped, giving
		// 0ABCD. In the next line the ninth digit does not fit in an int's eight and is dropped.
		assertEquals(0xABCD, HexCodec.parseHexInt("0x AB-CD"));
		assertEquals(0x12345678, HexCodec.parseHexInt("123456789"));
	}
}
