package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickAdapter extends MouseAdapter {
    private final Controller4 target;

    MouseClickAdapter(Controller4 target) {
        this.target = target;
    }

    public void mouseClicked(MouseEvent e) {
        Controller4.apply(target, Controller4.getCurrent(target));
    }
}
