package unnamed;

import java.awt.Window;

import javax.swing.SwingUtilities;

/** Shows the teams of a match panel's tournament, with their matches and totals, beside the match's window. */
class DialogOpenTask implements Runnable {

	private final DialogOpenListener listener;

	DialogOpenTask(DialogOpenListener listener) {
		this.listener = listener;
	}

	public void run() {
		DialogHolder holder = DialogOpenListener.getOwner(listener);
		Window window = SwingUtilities.windowForComponent(DialogHolder.getPanel(holder));
		DetailDialog dialog = new DetailDialog(window, ResultDialog.one(DialogHolder.getMatch(holder).getTournament()), null, false);
		dialog.setLocationRelativeTo(window);
		dialog.setVisible(true);
	}
}
