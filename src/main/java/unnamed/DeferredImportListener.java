/*
 * Defers a schedule import panel's handleAction until after the click: each action queues a
 * DeferredRunnable, which fetches the panel through getPanel and calls it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredImportListener implements ActionListener {
	private final ScheduleImportPanel panel;

	DeferredImportListener(ScheduleImportPanel panel) {
		super();
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnable(this));
	}

	static ScheduleImportPanel getPanel(
			DeferredImportListener listener) {
		return listener.panel;
	}
}
