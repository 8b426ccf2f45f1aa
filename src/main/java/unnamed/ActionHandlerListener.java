/*
 * Forwards every Swing action event to the owner's perform method and ignores the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionHandlerListener implements ActionListener {
    private final ActionHandler owner;

    ActionHandlerListener(ActionHandler owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        owner.perform();
    }

}
