/*
 * Action listener that defers its work to a later pass of the Swing event queue by posting a
 * DeferredTask; the task reaches the MainWindow4 through the static getOwner accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredSelectionListener implements ActionListener
{
	private final MainWindow4 owner;
	
	DeferredSelectionListener(final MainWindow4 mainWindow4)
	{
		this.owner = mainWindow4;
	}
	
	@Override
	public void actionPerformed(final ActionEvent ev)
	{
		SwingUtilities.invokeLater(new DeferredTask(this));
	}
	
	static MainWindow4 getOwner(final DeferredSelectionListener deferredSelectionListener)
	{
		return deferredSelectionListener.owner;
	}
}
