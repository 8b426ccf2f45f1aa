/*
 * Holds one public static int that any class can read or write.
 */
package app.ui;

public class GuiFlags {
	public static int state;
}
