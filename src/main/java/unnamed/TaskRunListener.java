/*
 * Runs the environment's task whenever an action fires, ignoring the event object.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TaskRunListener implements ActionListener {

    private final Environment owner;

    TaskRunListener(Environment owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.runTask();
    }
}
