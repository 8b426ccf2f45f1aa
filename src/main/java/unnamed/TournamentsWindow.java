/*
 * Opens a window holding the panel of an InputField built on the given model; the window is
 * packed, centered and shown at construction, and closing it disposes it. Its title is
 * windowTitle, filled once when the class loads and passed through Flags.localize.
 */
package unnamed;

import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class TournamentsWindow extends JFrame {

	private static String windowTitle;

	static {
		char[] chars = "".toCharArray();
		int[] key = {66, 84, 2, 87, 10};
		for (int i = 0; i < chars.length; i++) {
			chars[i] ^= key[i % 5];
		}
		windowTitle = new String(chars).intern();
	}

	public TournamentsWindow(AppModel model) throws HeadlessException {

		InputField dView = new InputField(model);
		this.getContentPane().add(dView.getPanel());
		this.setTitle(Flags.localize(windowTitle));
		this.pack();
		WindowUtil.center(this);
		this.setVisible(true);
		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
}
