package unnamed;

import javax.swing.ImageIcon;

// This task shows the panel's image as the icon of its label
class IconUpdateTask implements Runnable {

	private final StatusPanel target;

	IconUpdateTask(StatusPanel x) {
		this.target = x;
	}

	public void run() {
		StatusPanel.getIconLabel(this.target).setIcon(
				new ImageIcon(StatusPanel.getImage(this.target)));
	}

}
