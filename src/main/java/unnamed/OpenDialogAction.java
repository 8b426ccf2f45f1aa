package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogAction implements ActionListener {

	private final ProjectMenuBar panel;

	OpenDialogAction(ProjectMenuBar panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		// Get the model
		AppModel model =
				ProjectMenuBar.getModel(this.panel);
		// create dialog for model
		ResultDialog d = new ResultDialog(model);
		// size, position and make visible
		d.setSize(
				(int) Toolkit.getDefaultToolkit().getScreenSize()
						.getWidth() - 100, 280);
		WindowUtil.center(d);
		d.setVisible(true);
	}

}
