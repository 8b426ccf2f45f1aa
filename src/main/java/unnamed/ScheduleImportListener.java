/*
 * Calls the owning ScheduleImportPanel's handleAction on each action event; the event itself is
 * not handed over.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleImportListener implements ActionListener{
    private final ScheduleImportPanel owner;
	public void actionPerformed(ActionEvent ae) {
		owner.handleAction();
	}
	ScheduleImportListener(ScheduleImportPanel owner){
		this.owner = owner;
	}
}
