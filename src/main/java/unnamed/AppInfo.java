package unnamed;

/** Facts about the program: its version, and a number the user last entered. */
public class AppInfo {

	/** The program's version, sent along with uploaded translations. */
	public static String version = "1.0";

	/** The last number parsed from a dialog's input field. */
	public static long value;
}
