/*
 * Relays each action event, unchanged, to the owning Handler's handleAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HandlerActionListener implements ActionListener{
    private final Handler owner;
	public void actionPerformed(ActionEvent ae) {
		owner.handleAction(ae);
	}
	HandlerActionListener(Handler owner){
		this.owner = owner;
	}
}
