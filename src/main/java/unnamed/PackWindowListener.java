/*
 * Action listener that, when the holder's panel is an InputPanel, gives it the holder's value,
 * lays out and refreshes its fields, then packs the window around it so the window fits the new
 * layout.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class PackWindowListener implements ActionListener
{
	private final PanelHolder owner;
	
	PackWindowListener(final PanelHolder owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		// Panels of any other type are left untouched.
		if (PanelHolder.getPanel(this.owner) instanceof InputPanel)
		{
			final InputPanel instance = (InputPanel)PanelHolder.getPanel(this.owner);
			instance.setValue(PanelHolder.getValue(this.owner));
			instance.layoutFields();
			instance.updateFields();
			// windowForComponent returns null when the panel has no enclosing window, so the panel
			// must already sit in a window.
			SwingUtilities.windowForComponent(instance).pack();
		}
	}
}
