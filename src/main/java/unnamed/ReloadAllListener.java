package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadAllListener implements ActionListener {
    private final Controller2 owner;

    ReloadAllListener(Controller2 controller2)
    {
        owner = controller2;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        Controller2.getModel(owner).reloadAll();
    }
}
