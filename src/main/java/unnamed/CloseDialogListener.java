package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class CloseDialogListener implements ActionListener {

    private final Dialog2 owner;

    CloseDialogListener(Dialog2 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.commit();
        Dialog2.getTarget(owner).setModified(true);
        SwingUtilities.windowForComponent(Dialog2.getPanel(owner)).dispose();

    }
    
}
