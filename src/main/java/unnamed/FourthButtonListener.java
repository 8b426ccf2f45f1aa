/*
 * Disposes the window that holds the import panel's controller component.
 */
package unnamed;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

/** Closes the editor's window. */
class FourthButtonListener implements ActionListener {
	private final ImportPanel owner;

	FourthButtonListener(ImportPanel owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		Window window = SwingUtilities.getWindowAncestor(ImportPanel.controllerOf(owner));
		// getWindowAncestor gives null when the component is not inside any window, and then
		// nothing is closed.
		if (window != null)
			window.dispose();
	}
}
