/*
 * Action listener that defers its work to a later pass of the Swing event queue by posting an
 * ActionTask; the task reaches the BrowserView through the static getOwner accessor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class DeferredActionListener implements ActionListener
{
	private final BrowserView owner;
	
	DeferredActionListener(final BrowserView browserView)
	{
		this.owner = browserView;
	}
	
	@Override
	public void actionPerformed(final ActionEvent ev)
	{
		SwingUtilities.invokeLater(new ActionTask(this));
	}
	
	static BrowserView getOwner(final DeferredActionListener deferredActionListener)
	{
		return deferredActionListener.owner;
	}
}
