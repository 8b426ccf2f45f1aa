/*
 * Forwards each action event to the handler given at construction, without reading the event
 * itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstMatchListener implements ActionListener
{

    FirstMatchListener(ActionHandler handler)
    {
        this.handler = handler;
    }

    public void actionPerformed(ActionEvent actionEvent)
    {
        handler.handleAction();
    }

    /**
     * Fixed at construction.
     */
    private final ActionHandler handler;
}
