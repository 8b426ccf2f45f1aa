/*
 * Opens a new results dialog for the owner's model each time it fires, 100 pixels narrower than
 * the screen and 280 high, centred.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResultDialogOpenListener implements ActionListener {

    private final MainWindow4 owner;

    ResultDialogOpenListener(MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AppModel model = MainWindow4.getModel(owner);
        ResultDialog screen = new ResultDialog(model);
        // A 1920-pixel-wide screen gives a 1820 by 280 dialog.
        screen.setSize((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 100, 280);
        WindowUtil.center(screen);
        screen.setVisible(true);
    }

}
