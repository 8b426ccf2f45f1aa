package unnamed;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogOpenListener3 implements ActionListener {

    private final MainWindow4 owner;

    DialogOpenListener3(MainWindow4 owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        AppModel model = (AppModel)MainWindow4.getModel(owner);
        ResultDialog screen = new ResultDialog(model);
        screen.setSize((int)Toolkit.getDefaultToolkit().getScreenSize().getWidth() - 100, 280);
        WindowUtil.center((Window)screen);
        screen.setVisible(true);
    }

}
