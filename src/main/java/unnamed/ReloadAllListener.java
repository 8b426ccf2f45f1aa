/*
 * Handles the Reload all item by asking the menu bar's model to reload everything.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReloadAllListener implements ActionListener {
    private final ProjectMenuBar owner;

    ReloadAllListener(ProjectMenuBar menuBar)
    {
        owner = menuBar;
    }

    public void actionPerformed(ActionEvent e)
    {
        ProjectMenuBar.getModel(owner).reloadAll();
    }
}
