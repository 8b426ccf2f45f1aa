package unnamed;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** A button that saves every project in the background; it is enabled again, and the main window shows the data again, when that is done. */
class Controls extends JPanel {

	private final Owner owner;
	private final AppModel view;
	private final JButton button = new JButton("Save all");

	Controls(Owner owner, AppModel view) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		this.view = view;
		owner.setControls(this);
		button.addActionListener(e -> run());
		add(button);
	}

	void run() {
		button.setEnabled(false);
		new Thread(() -> {
			try {
				view.saveAll();
			} finally {
				SwingUtilities.invokeLater(new EnableAfterRunTask(owner));
			}
		}).start();
	}

	static AppModel viewOf(Controls c) {
		return c.view;
	}

	static JButton buttonOf(Controls c) {
		return c.button;
	}
}
