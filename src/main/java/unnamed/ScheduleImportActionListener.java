/*
 * Selects, in the shared AppContext, what ScheduleImportPanel.getSelection reports for the owning
 * panel, and only then asks AppController to refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ScheduleImportActionListener implements ActionListener {
    private final ScheduleImportPanel owner;

    ScheduleImportActionListener(ScheduleImportPanel owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        AppContext.getInstance().select(ScheduleImportPanel.getSelection(owner));
        AppController.refresh();
    }

}
