package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener4 implements ActionListener {
	private final ScheduleImportPanel panel;

	DeferredActionListener4(ScheduleImportPanel panel) {
		super();
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		SwingUtilities.invokeLater(new DeferredRunnable(this));
	}

	static ScheduleImportPanel getPanel(
			DeferredActionListener4 deferredactionlistener4) {
		return deferredactionlistener4.panel;
	}
}
