/*
 * Action listener that defers its work to a later pass of the Swing event queue by posting a
 * DeferredEditTask; the task reaches the TableView through the static getOwner accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredCommandListener implements ActionListener
{
	private final TableView owner;
	
	DeferredCommandListener(final TableView tableView)
	{
		this.owner = tableView;
	}
	
	@Override
	public void actionPerformed(final ActionEvent ev)
	{
		SwingUtilities.invokeLater(new DeferredEditTask(this));
	}
	
	static TableView getOwner(final DeferredCommandListener deferredCommandListener)
	{
		return deferredCommandListener.owner;
	}
}
