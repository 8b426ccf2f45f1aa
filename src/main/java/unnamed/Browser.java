package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** A counter with a dialog that asks for a number and offers the program's web page. */
class Browser extends CounterModel {

	private final JDialog dialog;
	private final JTextField inputField = new JTextField(16);

	Browser(Frame owner, int maximum) {
		super(maximum);
		dialog = new JDialog(owner, true);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JButton web = new JButton("Web page");
		web.addActionListener(new BrowseListener(this));
		JButton ok = new JButton("OK");
		ok.addActionListener(new ParseLongAndCloseAction(this));
		buttons.add(web);
		buttons.add(ok);
		inputField.addActionListener(new ParseLongAndCloseAction(this));
		dialog.getContentPane().add(inputField, BorderLayout.CENTER);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
	}

	JTextField getInputField() {
		return inputField;
	}

	static JDialog getDialog(Browser b) {
		return b.dialog;
	}
}
