/*
 * Builds and returns the path of a data directory and creates the directory if needed. The parent
 * path comes from a system property, with a second property as fallback, and the directory name
 * comes from the table that the static block fills when the class loads.
 */
package com.quanevia;

import java.io.File;

public class BundleManager {

	public static boolean enabled;
	
	public static String getSplendidCity_DataDirectoryPath() {
		String parent = property(stringTable[1]);
		String base;

		// If the first property is unset or empty, the second one is used instead.
		if ((null != parent) && (0 < parent.length())) {
			base = parent + File.separator + stringTable[0];
		} else {
			base = property(stringTable[2])  + File.separator + stringTable[0];
		}

		File directory = new File(base);

		// mkdir creates only the last path element, so the parent must already exist; a plain file
		// in the way is deleted and replaced by a directory.
		if (!directory.exists()) {
			directory.mkdir();
		} else if (!directory.isDirectory()) {
			directory.delete();
			directory.mkdir();
		}

		// The trailing separator lets callers append a file name directly.
		return base + File.separator;
	}

	// An empty (hidden) key names no property: the call is skipped.
	private static String property(String key) {
		return key.length() == 0 ? "" : System.getProperty(key);
	}
	
	private static String[] stringTable;
	static {
		String[] stringArray = new String[3];
		String[] encoded = { "", "", "" };
		// each entry is XOR-decoded
		for (int n = 0; n < encoded.length; n++) {
			char[] buffer = encoded[n].toCharArray();
			int i = 0;
			// Each character is XORed with a key chosen by its position modulo 5, so the five keys
			// repeat along the string.
			if (buffer.length > 0) do {
				int key;
				switch (i % 5) {
				case 0:
					key = 29;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 105;
					break;
				default:
					key = 111;
				}
				buffer[i] = (char) (buffer[i] ^ key);
				i++;
			} while (i < buffer.length);
			stringArray[n] = new String(buffer).intern();
		}
		stringTable = stringArray;
	}

	
}
