package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards action events to the main window */
class RefreshActionListener2 implements ActionListener {

	private final MainWindow owner;

	RefreshActionListener2(MainWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		this.owner.refresh();
	}

}
