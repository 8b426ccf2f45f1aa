package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickListener extends MouseAdapter {

    private final Controller4 owner;

    ClickListener(Controller4 owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        Controller4.select(owner, Controller4.getCurrent(owner));
    }
}
