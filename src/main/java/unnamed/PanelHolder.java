package unnamed;

import java.awt.BorderLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/** A filter for the data tab's list: what is typed narrows the list to the keys that contain it. */
class PanelHolder implements InputPanel.Target {

	private final ControlPanel target;
	private final InputPanel panel = new InputPanel("Filter", this);
	private final String value = "";
	private final JPanel component = new JPanel(new BorderLayout());

	PanelHolder(ControlPanel target) {
		this.target = target;
		JButton clear = new JButton("Clear");
		clear.addActionListener(e -> update(value));
		clear.addActionListener(new PackWindowListener(this));
		component.add(panel, BorderLayout.CENTER);
		component.add(clear, BorderLayout.EAST);
	}

	/** Opens the filter of a data tab in a small window. */
	static JDialog open(ControlPanel target) {
		JDialog d = new JDialog(SwingUtilities.getWindowAncestor(target), "Filter");
		d.getContentPane().add(new PanelHolder(target).component);
		d.pack();
		d.setLocationRelativeTo(target);
		d.setVisible(true);
		return d;
	}

	public void update(String text) {
		target.setFilter(text);
		SwingUtilities.invokeLater(new UpdateTask(this));
	}

	static ControlPanel targetOf(PanelHolder h) {
		return h.target;
	}

	static JPanel getPanel(PanelHolder h) {
		return h.panel;
	}

	/** The filter the panel starts with and goes back to. */
	static Object getValue(PanelHolder h) {
		return h.value;
	}
}
