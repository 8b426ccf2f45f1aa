package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** A counter with a dialog that asks for a number and offers the program's web page. */
class Browser extends CounterModel implements ObservedWindow {

	private final JDialog dialog;
	private final JTextField inputField = new JTextField(16);

	Browser(Frame owner, int maximum) {
		super(maximum);
		dialog = new JDialog(owner, true);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		BrowseListener browse = new BrowseListener(this);
		buttons.add(new LinkLabel("Web page", () -> browse.actionPerformed(null)));
		buttons.add(getCountField(this));
		JButton ok = new JButton("OK");
		ok.addActionListener(new CounterPanel(this));
		ok.addActionListener(new ParseLongAndCloseAction(this));
		buttons.add(ok);
		inputField.addActionListener(e -> SwingUtilities.invokeLater(new CounterUpdater(new CounterPanel(this))));
		inputField.addActionListener(new ParseLongAndCloseAction(this));
		dialog.getContentPane().add(inputField, BorderLayout.CENTER);
		dialog.addWindowListener(new WindowOpenListener(this));
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.pack();
	}

	public JTextField getInputField() {
		return inputField;
	}

	/** Asks for a number in a dialog over a window; the count shows how many numbers were entered. */
	static Browser open(Frame owner) {
		Browser b = new Browser(owner, 100);
		b.dialog.setLocationRelativeTo(owner);
		b.dialog.setVisible(true);
		return b;
	}

	static JDialog getDialog(Browser b) {
		return b.dialog;
	}
}
