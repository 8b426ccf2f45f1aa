/*
 * Action listener that resets the menu bar's model on each action and ignores the event's source
 * and command.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener
{
	private final ProjectMenuBar owner;
	
	ResetActionListener(final ProjectMenuBar owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed(final ActionEvent actionEvent)
	{
		ProjectMenuBar.getModel(this.owner).reset();
	}
}
