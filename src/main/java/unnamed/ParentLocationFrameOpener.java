package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;


class ParentLocationFrameOpener implements ActionListener {

	private final EditorPanel host;
	ParentLocationFrameOpener(EditorPanel host) {
		this.host = host;
	}

	public void actionPerformed(ActionEvent e) {
		// open a new dialog
		EditorDialog dlg =
				new EditorDialog(
						EditorPanel.getFrame(this.host),
						this.host);
		// place it at the location of the host's frame
		Point relPoint = EditorPanel.getFrame(this.host).getLocation();
		dlg.setLocation(relPoint.x, relPoint.y);
		// show dialog
		dlg.setVisible(true);
	}

}
