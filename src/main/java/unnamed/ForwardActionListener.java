/*
 * Forwards every action event to the environment's runAction, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardActionListener implements ActionListener {
    private final Environment owner;

    ForwardActionListener(Environment environment)
    {
        owner = environment;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        owner.runAction();
    }
}
