/*
 * Calls the owning ListHolder's update method on every action event, ignoring the event's details.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ListHolderActionListener implements ActionListener {
    private final ListHolder owner;

    ListHolderActionListener(ListHolder owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent actionEvent){
        owner.update();
    }

}
