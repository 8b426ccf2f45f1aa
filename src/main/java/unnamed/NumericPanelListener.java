/*
 * Calls the owning NumericPanel's handleAction on every action event; the event itself is not
 * passed on.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NumericPanelListener implements ActionListener{
    private final NumericPanel owner;
	public void actionPerformed(ActionEvent ae) {
		owner.handleAction();
	}
	NumericPanelListener(NumericPanel owner){
		this.owner = owner;
	}
}
