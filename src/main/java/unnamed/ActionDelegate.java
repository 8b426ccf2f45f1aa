/*
 * Makes a Swing action that, when fired, asks the model of the ProjectView it was built with to
 * refresh.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ActionDelegate extends AbstractAction {

    private final ProjectView target;

    ActionDelegate(ProjectView target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent e) {
        ProjectView.modelOf(target).refresh();
    }
}
