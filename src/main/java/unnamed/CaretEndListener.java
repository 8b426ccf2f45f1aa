/*
 * Moves the caret of the owning text area to the end of its document on every action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CaretEndListener implements ActionListener{
    private final TextArea owner;
	public void actionPerformed(ActionEvent ae) {
		owner.setCaretPosition(owner.getDocument().getLength());
	}
	CaretEndListener(TextArea owner){
		this.owner = owner;
	}
}
