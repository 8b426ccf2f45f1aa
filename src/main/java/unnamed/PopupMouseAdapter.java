package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {

    PopupMouseAdapter(Controller3 owner) {
        this.owner = owner;
    }

    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.createContextMenu(e).show(Controller3.getKeywordsField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    public void mousePressed(MouseEvent e) {
        if (e.isPopupTrigger())
            owner.createContextMenu(e).show(Controller3.getKeywordsField(owner),
                    e.getX(),
                    e.getY() + 10);
    }

    private final Controller3 owner;
}
