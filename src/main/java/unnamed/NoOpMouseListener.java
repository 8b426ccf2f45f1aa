/*
 * Mouse listener that holds a Viewer reference and has an empty click handler, so it reacts to no
 * mouse event.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class NoOpMouseListener extends MouseAdapter
{
    private final Viewer owner;
    
    NoOpMouseListener(final Viewer owner) {
        super();
        this.owner = owner;
    }
    
    public void mouseClicked(final MouseEvent mouseEvent) {
    }
}
