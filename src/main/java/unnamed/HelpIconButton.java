package unnamed;

import java.awt.Insets;

import javax.swing.JButton;

/** A small square button for a help icon; the caller sets the icon and the help it shows. */
public class HelpIconButton extends JButton {

	public HelpIconButton() {
		setPreferredSize(Sizes.BUTTON);
		setMinimumSize(Sizes.BUTTON);
		setMargin(new Insets(0, 0, 0, 0));
	}
}
