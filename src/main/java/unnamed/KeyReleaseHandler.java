/*
 * Key listener that, on each key release, queues a ReleaseTask on the Swing event thread; the task
 * reaches the StatusFrame through the static getOwner accessor.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

class KeyReleaseHandler extends KeyAdapter
{
	private final StatusFrame owner;
	
	KeyReleaseHandler(final StatusFrame frame)
	{
		super();
		this.owner = frame;
	}
	
	@Override
	public void keyReleased(final KeyEvent ev)
	{
		SwingUtilities.invokeLater(new ReleaseTask(this));
	}
	
	static StatusFrame getOwner(final KeyReleaseHandler keyReleaseHandler)
	{
		return keyReleaseHandler.owner;
	}
}
