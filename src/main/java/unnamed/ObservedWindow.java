package unnamed;

import javax.swing.JTextField;

/** A window whose input field takes the focus once the window has opened ({@link WindowOpenListener}). */
interface ObservedWindow {
	JTextField getInputField();
}
