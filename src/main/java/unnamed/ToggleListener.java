/*
 * Shows or hides the viewer's toolbars to match the owner's checkbox, then applies the viewer's
 * settings back to the viewer.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleListener implements ActionListener {

    private final ToolPanel owner;

    ToggleListener(ToolPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        if(ToolPanel.getViewer(owner).getSettings().getToolBars().length < 3) {
        }
        // The checkbox state is read when the event fires, so the result always matches the box
        // after the click.
        ToolPanel.getViewer(owner).getSettings().setToolBarsVisible(ToolPanel.getShowBarsBox(owner).isSelected());
        // apply receives the same settings object that was just changed.
        ToolPanel.getViewer(owner).apply(ToolPanel.getViewer(owner).getSettings());
	}

}
