/*
 * Answers each desktop quit request by calling the owner's quit method.
 */
package unnamed;

import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;

class QuitRequestHandler implements QuitHandler {

    private final AppModel owner;

    QuitRequestHandler(final AppModel owner) {
        this.owner = owner;
    }

    public void handleQuitRequestWith(final QuitEvent e, final QuitResponse qr) {
        owner.quit();
    }
}
