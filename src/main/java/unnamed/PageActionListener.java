/*
 * Calls the owning Page's handleAction on every action event, dropping the event object.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageActionListener implements ActionListener{
    private final Page owner;
	public void actionPerformed(ActionEvent ae) {
		owner.handleAction();
	}
	PageActionListener(Page owner){
		this.owner = owner;
	}
}
