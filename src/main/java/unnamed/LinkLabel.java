package unnamed;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

/** A label that acts as a link: blue with a hand cursor under the mouse (or Space), it performs its action on a click. */
class LinkLabel extends JLabel {

	/** What a link does when clicked. */
	interface LinkAction {
		void perform();
	}

	final LinkAction action;
	/** Whether the mouse is over the link. */
	boolean hovered;
	/** Whether the link is ready to show itself as a link. */
	boolean armed = true;
	/** Whether the link has been clicked. */
	boolean clicked;
	/** Whether the keyboard may highlight the link. */
	boolean highlightEnabled = true;

	LinkLabel(String text, LinkAction action) {
		super(text);
		this.action = action;
		setForeground(Color.black);
		addMouseListener(new HoverLinkMouseAdapter(this));
		getActionMap().put("highlight", new HighlightAction(this));
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "highlight");
	}
}
