package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A labelled text field whose text goes to a target at each key released. */
class InputPanel extends JPanel {

	/** What receives the text of an input panel. */
	interface Target {
		void update(String text);
	}

	private final Target target;
	private final JLabel label = new JLabel();
	private final JTextField field = new JTextField(20);
	private Object value;

	InputPanel(String caption, Target target) {
		super(new BorderLayout(5, 0));
		this.target = target;
		label.setText(caption);
		field.addKeyListener(new KeyReleaseAdapter(new InputPanelKeyListener(this)));
		layoutFields();
	}

	static Target getTarget(InputPanel p) {
		return p.target;
	}

	static JTextField getField(InputPanel p) {
		return p.field;
	}

	void setValue(Object value) {
		this.value = value;
	}

	/** Places the label and the field. */
	void layoutFields() {
		removeAll();
		add(label, BorderLayout.WEST);
		add(field, BorderLayout.CENTER);
		revalidate();
	}

	/** Shows the value in the field. */
	void updateFields() {
		field.setText(value == null ? "" : value.toString());
	}
}
