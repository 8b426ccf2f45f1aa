/*
 * Runnable that builds the team items window from the session owner's title, items and model,
 * sizes and centres it, then shows it in front.
 */
package unnamed;

import java.awt.Toolkit;

/**
 * Opens a TeamItemsDialog window, 160 pixels narrower than the screen, centred.
 */
class MainWindowLauncher implements Runnable {
	
	private final Session session;
	
	MainWindowLauncher(Session session) {
		this.session = session;
	}
	
	public void run() {
		TeamItemsDialog frame = new TeamItemsDialog(ActionController.title(Session.getOwner(session)), 
				                      ActionController.items(Session.getOwner(session)), 
				                      ActionController.model(Session.getOwner(session)));
		
		int width = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
		// Width follows the screen, height is fixed: on a 1920-pixel-wide screen the frame becomes
		// 1760 by 390.
		frame.setSize(width - 160, 390);
		WindowUtil.center(frame);
		frame.setVisible(true);
		frame.toFront();
	}	
}
