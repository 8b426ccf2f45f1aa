package unnamed;

import com.apple.eawt.AppEvent;
import com.apple.eawt.QuitHandler;
import com.apple.eawt.QuitResponse;

class QuitRequestHandler implements QuitHandler {

    private final AppModel owner;

    QuitRequestHandler(final AppModel owner) {
        this.owner = owner;
    }

    public void handleQuitRequestWith(final AppEvent.QuitEvent e, final QuitResponse qr) {
        owner.quit();
    }
}
