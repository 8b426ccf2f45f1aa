package unnamed;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/** A small icon button that removes the selected row of a table. */
public class RemoveRowButton extends JButton {

	public RemoveRowButton() {
		setIcon(new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
		setPreferredSize(Sizes.BUTTON);
		setToolTipText("Remove row");
	}
}
