/*
 * Key listener that asks the main window to check its input after every key release.
 */
package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseForwarder extends KeyAdapter
{
	private final MainWindow owner;
	
	private KeyReleaseForwarder(final MainWindow mainWindow)
	{
		super();
		this.owner = mainWindow;
	}
	
	@Override
	public void keyReleased(final KeyEvent ev)
	{
		this.owner.checkInput();
	}
	
	/**
	 * The RefreshListener argument is not used; the call only delegates to the private
	 * constructor.
	 */
	KeyReleaseForwarder(final MainWindow o, final RefreshListener disablingListener)
	{
		this(o);
	}
}
