/*
 * Defers its work: actionPerformed queues a RemoveSelectedRunnable with invokeLater, so it runs
 * after the current event is handled; panel hands that runnable the owning ControlPanel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.SwingUtilities;

class ListDialog extends AbstractAction
{
	private final ControlPanel owner;
	
	ListDialog(final ControlPanel controlPanel, final String string, final Icon icon)
	{
		super(string, icon);
		this.owner = controlPanel;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		SwingUtilities.invokeLater(new RemoveSelectedRunnable(this));
	}
	
	static ControlPanel panel(final ListDialog deferredAction)
	{
		return deferredAction.owner;
	}
}
