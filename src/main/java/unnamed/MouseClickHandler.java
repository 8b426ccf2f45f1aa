/*
 * On each mouse click, passes the panel's current state back into its toggle through the panel's
 * access methods.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter
{

    MouseClickHandler(TournamentListPanel target)
    {
        panel = target;
    }

    public void mouseClicked(MouseEvent e)
    {
        TournamentListPanel.accessToggle(panel, TournamentListPanel.accessState(panel));
    }

    private final TournamentListPanel panel;
}
