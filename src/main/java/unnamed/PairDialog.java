/*
 * Frame that wraps the panel built by a DialogHolder for one match, with a title formatted from a
 * pattern that the static block decodes when the class loads.
 */
package unnamed;

import java.awt.HeadlessException;
import java.awt.Window;
import java.util.Vector;

import javax.swing.JFrame;

/**
 * Frame holding the panel for one match; the title carries the match number.
 */
public class PairDialog extends JFrame {
	
	private static String title;
	
	public PairDialog(Window frame, Match game, PlanGroup schedule, boolean skipped, Vector matches) throws HeadlessException {
		// Match numbers start at zero, so the title shows them from one: getNumber() 4 appears as
		// 5.
		super(Flags.format(Flags.decode(title), new Integer(game.getNumber() + 1)));
		
		DialogHolder holder = new DialogHolder(frame, game, schedule, skipped, matches);
		getContentPane().add(holder.getPanel());
		pack();		
	}
	
	static {
		String data = "";
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < data.length(); i++) {
			char value = data.charAt(i);
			int mask = 0;
			// The key repeats every five characters, so position 7 uses the same mask as position
			// 2.
			switch (i%5) {
			case 0: mask = ',';
			break;
			case 1: mask = 'f';
			break;
			case 2: mask = '+';
			break;
			case 3: mask = '<';
			break;
			default: mask = '1';
			break;
			}
			value = (char)(value^mask);
			buf.append(value);
		}
		title = buf.toString().intern();
	}
}
