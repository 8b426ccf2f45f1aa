/*
 * Posts a DeferredTask on the event queue for each action, so the owner is disposed only after the
 * events already queued have run.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredCloseListener implements ActionListener {

	private final ActionOwner owner;

	DeferredCloseListener(ActionOwner owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredTask(this));
	}

	static ActionOwner getOwner(DeferredCloseListener listener) {
		return listener.owner;
	}
}
