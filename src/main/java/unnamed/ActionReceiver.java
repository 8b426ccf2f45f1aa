package unnamed;

import java.awt.event.ActionEvent;

/** What a ForwardingActionListener hands its events to. */
interface ActionReceiver {

    void handleAction(ActionEvent e);
}
