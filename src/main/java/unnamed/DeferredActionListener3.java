package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener3 implements ActionListener {

	private final ActionOwner owner;

	DeferredActionListener3(ActionOwner owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredTask(this));
	}

	static ActionOwner getOwner(DeferredActionListener3 obj) {
		return obj.owner;
	}
}
