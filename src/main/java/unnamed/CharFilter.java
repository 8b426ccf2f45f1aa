package unnamed;

/** The characters a numeric field takes: the digits. */
class CharFilter {

	static boolean isAllowed(char c) {
		return c >= '0' && c <= '9';
	}
}
