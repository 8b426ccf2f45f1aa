/*
 * Opens a ResultDialog for the menu bar's model. The dialog is sized to the screen width minus 100
 * pixels and 280 pixels high, then centered and shown.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogAction implements ActionListener {

	private final ProjectMenuBar menuBar;

	OpenDialogAction(ProjectMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public void actionPerformed(ActionEvent event) {
		// Get the model
		AppModel model =
				ProjectMenuBar.getModel(this.menuBar);
		// create dialog for model
		ResultDialog dialog = new ResultDialog(model);
		// size, position and make visible
		dialog.setSize(
				(int) Toolkit.getDefaultToolkit().getScreenSize()
						.getWidth() - 100, 280);
		// On a screen 1920 pixels wide, the dialog being centered here is 1820 by 280.
		WindowUtil.center(dialog);
		dialog.setVisible(true);
	}

}
