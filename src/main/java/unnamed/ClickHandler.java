/*
 * Calls activate() on its Environment for every mouse click on the component it listens to.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickHandler extends MouseAdapter {

    private final Environment owner;

    ClickHandler(Environment owner) {
        this.owner = owner;
    }

    public void mouseClicked(MouseEvent e) {
        owner.activate();
    }
}
