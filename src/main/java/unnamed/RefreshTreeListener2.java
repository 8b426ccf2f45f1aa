package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTreeListener2 implements ActionListener {
    private final ProjectMenuBar owner;

    RefreshTreeListener2(ProjectMenuBar controller2)
    {
        owner = controller2;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        ((AppModel) ProjectMenuBar.getModel(owner)).reloadAll();
    }
}
